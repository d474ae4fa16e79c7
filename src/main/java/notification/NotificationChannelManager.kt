/*
 * Registers one notification channel with the system from an id, a name, an importance and an
 * optional description.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

/** Creates the app's notification channels. */
class NotificationChannelManager(val context: Context) {
    fun createChannel(importance: Int, id: String, name: String, description: String?) {
        val channel = NotificationChannel(id, name, importance)
        channel.description = description
        // Creating a channel whose id is already registered makes no second channel.
        context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
    }
}
