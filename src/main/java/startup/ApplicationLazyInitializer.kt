package startup

import analytics.Analytics
import appconfig.AppComponent
import ixvelio.app.magiccut.MagicCutApplication
import notification.NotificationChannelManager

/** Builds the application's lazy values: 0 the notification channels, 1 the app component, 2 the tracker. */
class ApplicationLazyInitializer(private val app: MagicCutApplication, private val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> NotificationChannelManager(app)
        1 -> AppComponent()
        2 -> Analytics.getInstance().client
        else -> throw IllegalArgumentException("Unknown lazy value $index")
    }
}
