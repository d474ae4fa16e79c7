package startup

import android.provider.Settings
import backend.InstallBackend
import ixvelio.app.magiccut.MagicCutApplication
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Registers the install, with its referrer, at the backend; the device counts as registered once the backend accepted it. */
class RegisterInstallTask(private val app: MagicCutApplication, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val referrer = app.referrerHelper?.fetchReferrer()
        if (InstallBackend.registerInstall(deviceId(app), referrer)) {
            com.bumptech.glide.e_2.q().edit().putBoolean("REGISTERED_DEVICE_TOKEN", true).apply()
        }
    }
}

/** The id the backend knows this device by. */
fun deviceId(app: MagicCutApplication): String? =
    Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
