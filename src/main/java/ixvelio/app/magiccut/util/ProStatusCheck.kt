package ixvelio.app.magiccut.util

import ixvelio.app.magiccut.repository.SubscriptionRepository
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext
import kotlin.coroutines.Continuation

/** The pro check: true when the store reports a purchase of one of the app's plans. */
class ProStatusCheck(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        GlobalContext.get().get<SubscriptionRepository>().activePurchase() != null
}
