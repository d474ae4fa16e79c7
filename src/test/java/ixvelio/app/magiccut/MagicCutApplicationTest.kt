/*
 * Robolectric tests of the application's start-up: its channels, analytics, config and Koin, its
 * install registration, and when storeReferrer sends the referrer to InstallBackend. restart stops
 * Koin before running onCreate again, because a second start throws. awaitUntil polls for work
 * finished on other threads, while checks that something did not happen wait a fixed 300 ms
 * instead.
 */
package ixvelio.app.magiccut

import android.app.NotificationManager
import android.provider.Settings
import analytics.Analytics
import androidx.test.core.app.ApplicationProvider
import backend.InstallBackend
import com.bumptech.glide.e_2
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.error.KoinAppAlreadyStartedException
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MagicCutApplicationTest {
    private val app = ApplicationProvider.getApplicationContext<MagicCutApplication>()

    /**
     * Robolectric starts a new application for each test, but Koin's global context carries over.
     * Stopping it here lets the next test's onCreate start it again.
     */
    @After
    fun stopKoin() = GlobalContext.stopKoin()

    @Test
    fun startsWithChannelsAnalyticsConfigAndKoin() {
        val manager = app.getSystemService(NotificationManager::class.java)
        assertEquals("General", manager.getNotificationChannel("general_channel_id").name)
        assertEquals("News", manager.getNotificationChannel("news_channel_id").name)
        assertEquals("PRODUCTION", Analytics.getInstance().client.userProperties["ENV"])
        assertEquals(300L, AppConfig.editorConfig.editorInitialLoadingTime)
        assertNotNull(GlobalContext.getOrNull())
        // onCreate without stopping Koin first must throw KoinAppAlreadyStartedException; reaching
        // the next line fails the test.
        try {
            app.onCreate()
            throw AssertionError("a second Koin start must throw")
        } catch (expected: KoinAppAlreadyStartedException) {
        }
    }

    @Test
    fun freshInstallRegistersAndUpdatedInstallFetchesTheReferrer() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "fresh-device")
        restart()
        awaitUntil { e_2.r("REGISTERED_DEVICE_TOKEN", false, e_2.q()) }
        assertTrue(InstallBackend.installs.containsKey("fresh-device"))

        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "updated-device")
        // commit writes synchronously, so the restart sees no REGISTERED_DEVICE_TOKEN. Moving
        // lastUpdateTime 1000 ms later makes the install read as updated, the case the test's name
        // ties to fetching the referrer.
        e_2.q().edit().clear().commit()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).lastUpdateTime += 1000
        // Cleared so that the assertion below proves the restarted onCreate set a new helper.
        app.referrerHelper = null
        restart()
        // The store gives no referrer here, so the fetch stores nothing and nothing is registered.
        assertNotNull(app.referrerHelper)
        // An absence cannot be polled for, so a fixed pause gives the background work time to run.
        Thread.sleep(300)
        assertFalse(InstallBackend.installs.containsKey("updated-device"))
        assertNull(e_2.y(e_2.q(), "REFERRER"))
    }

    @Test
    fun storeReferrerSendsOnlyWhileUnregistered() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "referrer-device")
        e_2.q().edit().putBoolean("REGISTERED_DEVICE_TOKEN", true).commit()
        // storeReferrer stores the value at once, but sends it only while the device is
        // unregistered.
        app.storeReferrer("utm_source=registered")
        assertEquals("utm_source=registered", e_2.y(e_2.q(), "REFERRER"))
        Thread.sleep(300)
        assertNull(InstallBackend.referrers["referrer-device"])

        e_2.q().edit().putBoolean("REGISTERED_DEVICE_TOKEN", false).commit()
        app.storeReferrer("utm_source=unregistered")
        assertEquals("utm_source=unregistered", e_2.y(e_2.q(), "REFERRER"))
        awaitUntil { InstallBackend.referrers["referrer-device"] == "utm_source=unregistered" }
    }

    private fun restart() {
        GlobalContext.stopKoin()
        app.onCreate()
    }

    private fun awaitUntil(condition: () -> Boolean) {
        // Polls every 20 ms for up to 5 s. The condition is checked first, so a condition that is
        // already true returns at once; a timeout throws IllegalStateException.
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in time" }
            Thread.sleep(20)
        }
    }
}
