/*
 * Sets up process-wide services when the application starts. It plants a logging tree, starts
 * Stetho, passes an ENV=PRODUCTION entry to the analytics client, turns the remote config defaults
 * XML into a key/value map, starts Koin, runs the application config init and creates two
 * notification channels. Then, depending on the stored REGISTERED_DEVICE_TOKEN and REFERRER values
 * and whether the app was updated since install, it launches an IO coroutine that fetches a
 * referrer or registers the install. The three lazy properties are built on first read, and
 * onCreate reads two of them after Koin starts. storeReferrer saves a referrer and may launch a
 * task to send it.
 */
package ixvelio.app.magiccut

import android.app.Application
import android.app.NotificationManager

import appconfig.AppComponent

import com.facebook.stetho.Stetho
import com.google.android.gms.internal.measurement.v0_2
import com.google.android.gms.tasks.Tasks

import di.KoinDeclaration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import logging.LoggingTree

import notification.NotificationChannelManager

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.context.startKoin
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import rb.h_2

import startup.ApplicationLazyInitializer
import startup.FetchReferrerTask
import startup.ReferrerHelper
import startup.RegisterInstallTask
import startup.SendReferrerTask

import timber.log.Timber

import zd.d_2

import java.io.IOException

class MagicCutApplication : Application() {
    /**
     * SYNCHRONIZED means concurrent first reads build a single value. onCreate casts it to
     * NotificationChannelManager, so any other type would throw there.
     */
    val notificationChannels by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ApplicationLazyInitializer(this, 0))
    /**
     * onCreate casts this value to AppComponent to reach applicationConfig.
     */
    val appComponent by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ApplicationLazyInitializer(this, 1))
    /**
     * Assigned only in the onCreate branches below, so it stays null when neither branch runs.
     */
    var referrerHelper: ReferrerHelper? = null
    val lazyTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ApplicationLazyInitializer(this, 2))

    override fun onCreate() {
        super.onCreate()
        // Set first, so code that runs later in onCreate can reach the application through the
        // companion.
        instance = this

        // Plant the logging tree
        Timber.plant(LoggingTree())

        Stetho.initializeWithDefaults(this)
        ib.g_2.f(this)
        val analytics = analytics.Analytics.getInstance().client
        analytics.c(v0_2(analytics, null, "ENV", "PRODUCTION", false))

        // Read the remote config defaults from XML and store them as the default configs
        val remoteConfig = com.facebook.appevents.g_2.O()
        val remoteConfigContext = remoteConfig.a
        val defaults = HashMap<String, String>()
        try {
            val resources = remoteConfigContext.resources
            if (resources != null) {
                val xml: XmlPullParser = resources.getXml(R.xml.remote_config_defaults)
                var eventType = xml.eventType
                var tagName: String? = null
                var key: String? = null
                var value: String? = null
                // For <entry><key>a</key><value>b</value></entry>, the TEXT events fill key="a"
                // and value="b", and the entry end tag stores defaults["a"]="b". An entry that
                // lacks a key or value is dropped.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                defaults[key] = value
                            }
                            key = null
                            value = null
                        }
                        // Clearing the tag on every end tag keeps whitespace between elements from
                        // being read as a key or value.
                        tagName = null
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        when (tagName) {
                            "key" -> key = xml.text
                            "value" -> value = xml.text
                        }
                    }
                    eventType = xml.next()
                }
            }
        } catch (e: XmlPullParserException) {
            // Unreadable defaults are skipped
        } catch (e: IOException) {
            // Unreadable defaults are skipped
        }
        // On JSONException defaultConfigs is null, so the check below applies no defaults.
        val defaultConfigs = try {
            d_2(JSONObject(defaults as Map<*, *>), d_2.g, JSONArray(), JSONObject(), 0L)
        } catch (e: JSONException) {
            Tasks.forResult<Any?>(null)
            null
        }
        if (defaultConfigs != null) {
            remoteConfig.f.c(defaultConfigs).onSuccessTask(h_2.INSTANCE, w0.e_2(26))
        }

        // Start Koin; a second start throws, even from another thread.
        startKoin(KoinDeclaration(this, 17))

        (appComponent as AppComponent).applicationConfig.init()
        // The general channel uses default importance and has no description. The news channel
        // uses high importance and has a description.
        val channels = notificationChannels as NotificationChannelManager
        val channelContext = channels.context
        channels.createChannel(
            NotificationManager.IMPORTANCE_DEFAULT, "general_channel_id",
            channelContext.getString(R.string.notification_general_channel_name), null
        )
        channels.createChannel(
            NotificationManager.IMPORTANCE_HIGH, "news_channel_id",
            channelContext.getString(R.string.notification_news_channel_name),
            channelContext.getString(R.string.notification_news_channel_des)
        )
        // Equal firstInstallTime and lastUpdateTime mean the app has not been updated since
        // install.
        val packageInfo = packageManager.getPackageInfo("ixvelio.app.magiccut", 0)
        // Runs when the REGISTERED_DEVICE_TOKEN lookup is true or the app was updated, and no
        // REFERRER value is returned.
        if ((com.bumptech.glide.e_2.r("REGISTERED_DEVICE_TOKEN", false, com.bumptech.glide.e_2.q()) ||
                packageInfo.firstInstallTime != packageInfo.lastUpdateTime) &&
            com.bumptech.glide.e_2.y(com.bumptech.glide.e_2.q(), "REFERRER") == null
        ) {
            referrerHelper = ReferrerHelper(this)
            CoroutineScope(Dispatchers.IO).launch(block = FetchReferrerTask(this, null))
        }
        // Needs the lookup to be false and the app never updated, which the branch above rules
        // out, so at most one task starts.
        if (!com.bumptech.glide.e_2.r("REGISTERED_DEVICE_TOKEN", false, com.bumptech.glide.e_2.q()) &&
            packageInfo.firstInstallTime == packageInfo.lastUpdateTime
        ) {
            referrerHelper = ReferrerHelper(this)
            CoroutineScope(Dispatchers.IO).launch(block = RegisterInstallTask(this, null))
        }
    }

    /**
     * Each call writes REFERRER and launches a new unattached IO coroutine when the
     * REGISTERED_DEVICE_TOKEN lookup is false.
     */
    fun storeReferrer(value: String) {
        com.bumptech.glide.e_2.V(com.bumptech.glide.e_2.q(), "REFERRER", value)
        if (!(com.bumptech.glide.e_2.r("REGISTERED_DEVICE_TOKEN", false, com.bumptech.glide.e_2.q())))
            CoroutineScope(Dispatchers.IO).launch(block = SendReferrerTask(this, value, null))
    }

    companion object {
        /**
         * Null until onCreate runs.
         */
        var instance: MagicCutApplication? = null
    }
}
