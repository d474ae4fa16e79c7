package appconfig

import config.AppConfig

/** The application's components: its config. */
class AppComponent {
    val applicationConfig = AppConfig
}
