package premiumplan

import billing.BillingClient
import com.bumptech.glide.e_2
import ixvelio.app.magiccut.repository.SubscriptionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.Continuation

/** Asks the store for the account's purchase, stores its plan and sets the plan state from it. */
class RefreshSubscriptionAction(private val viewModel: PremiumPlanViewModel, continuation: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val purchase = withContext(Dispatchers.IO) { viewModel.repository.activePurchase() }
        if (purchase == null) {
            viewModel.planState.value = PlanState(PlanType.STANDARD, e_2.y(e_2.q(), "SUBSCRIPTION_TYPE") ?: "", false, null)
            return
        }
        val lifetime = purchase.productId == SubscriptionRepository.LIFETIME
        e_2.q().edit().putString("SUBSCRIPTION_TYPE", purchase.productId).putBoolean("IS_LIFETIME", lifetime).apply()
        viewModel.planState.value = PlanState(PlanType.PRO, purchase.productId, lifetime, if (lifetime) null else nextBillingDate(purchase))
    }

    /** The first renewal after now: a month or a year at a time from the purchase. */
    private fun nextBillingDate(purchase: BillingClient.Purchase): Date {
        val next = Calendar.getInstance().apply { timeInMillis = purchase.purchaseTime }
        val period = if (purchase.productId == SubscriptionRepository.MONTHLY) Calendar.MONTH else Calendar.YEAR
        while (next.timeInMillis <= System.currentTimeMillis()) next.add(period, 1)
        return next.time
    }
}
