/*
 * As a coroutine block, sends the given referrer to the backend under this device's ANDROID_ID,
 * which deviceId may give as null.
 */
package startup

import backend.InstallBackend
import ixvelio.app.magiccut.MagicCutApplication
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Sends the install referrer to the backend. */
class SendReferrerTask(
    private val app: MagicCutApplication,
    private val value: String,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        InstallBackend.sendReferrer(deviceId(app), value)
    }
}
