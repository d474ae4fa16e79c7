package config

import com.facebook.appevents.g_2

/** The app's config, read from the remote config (whose defaults come from res/xml/remote_config_defaults.xml). */
object AppConfig {
    var editorConfig = EditorConfig(0L)
        private set

    fun init() {
        editorConfig = EditorConfig(g_2.O().getLong("editor_initial_loading_time"))
    }

    /** [editorInitialLoadingTime]: milliseconds the editor waits before it adds a template's layers. */
    class EditorConfig(val editorInitialLoadingTime: Long)
}
