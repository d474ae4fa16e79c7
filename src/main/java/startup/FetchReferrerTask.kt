package startup

import ixvelio.app.magiccut.MagicCutApplication
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Reads the install referrer through the app's referrer helper and hands it to [MagicCutApplication.storeReferrer]. */
class FetchReferrerTask(private val app: MagicCutApplication, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val referrer = app.referrerHelper?.fetchReferrer() ?: return
        app.storeReferrer(referrer)
    }
}
