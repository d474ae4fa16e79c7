/*
 * Checks the premium plan screen under Robolectric against BillingClient, which declines every
 * purchase and reports only the purchases a test adds. Logged events are read from the shared
 * Analytics client. Each test builds the activity with a source extra, and the static purchase
 * list and Koin are reset after every test.
 */
package ixvelio.app.magiccut.screen.premium

import analytics.Analytics
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import billing.BillingClient
import com.bumptech.glide.e_2
import ixvelio.app.magiccut.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import premiumplan.PlanType

@RunWith(RobolectricTestRunner::class)
class PremiumPlanActivityTest {
    /**
     * The Analytics singleton keeps its events across tests, so lookups take the latest match.
     */
    private val events = Analytics.getInstance().client

    @After
    fun stopKoin() = GlobalContext.stopKoin()

    /**
     * The purchase list is static, so a purchase added in one test would otherwise reach the next.
     */
    @After
    fun clearPurchases() = BillingClient.purchases.clear()

    private fun open(source: String? = "home") = Robolectric.buildActivity(
        PremiumPlanActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), PremiumPlanActivity::class.java).putExtra("source", source)
    )

    /**
     * Reads the source of the most recent launch event; with no such event, the -1 index throws.
     */
    private fun launchSource() = events.eventParams[events.eventNames.lastIndexOf("PREMIUM_PLAN_LAUNCH")].getString("source")

    @Test
    fun opensUnpaidWithThePlansListed() {
        val activity = open().setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlanType.STANDARD, activity.viewModel.planState.value!!.type)
        assertEquals(View.VISIBLE, activity.binding.groupNotPurchased.visibility)
        assertEquals(View.GONE, activity.binding.groupPurchased.visibility)
        assertEquals(3, activity.binding.rvSubscription.childCount)
        assertEquals("home", launchSource())
    }

    @Test
    fun aPurchaseSetByTheTestSeedsProWithTheStoredPlan() {
        // The purchase and the stored plan are set before create so the view model sees them from
        // the start.
        BillingClient.purchases.add(BillingClient.Purchase("lifetime", 0))
        e_2.q().edit().putString("SUBSCRIPTION_TYPE", "lifetime").putBoolean("IS_LIFETIME", true).commit()
        val state = open().create().get().viewModel.planState.value!!
        assertEquals(PlanType.PRO, state.type)
        assertEquals("lifetime", state.subscriptionType)
        assertTrue(state.isLifetime)
    }

    @Test
    fun subscribeWhileUnpaidStaysStandardAndTellsTheUser() {
        val activity = open().setup().get()
        // launchPurchase always returns false, so the plan stays STANDARD and the declined toast
        // appears.
        activity.binding.btnSubscribe.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlanType.STANDARD, activity.viewModel.planState.value!!.type)
        assertEquals(activity.getString(R.string.premium_purchase_declined), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun closeFinishesAndBackLogsItsEvent() {
        val activity = open().setup().get()
        activity.binding.ibClose.performClick()
        assertTrue(activity.isFinishing)
        // A fresh activity is needed, since the first one is already finishing.
        open().setup().get().onBackPressed()
        assertEquals("PREMIUM_PLAN_CLICK_BACK", events.eventNames.last())
    }

    @Test
    fun aMissingSourceLogsAnEmptySource() {
        open(null).setup()
        assertEquals("", launchSource())
    }
}
