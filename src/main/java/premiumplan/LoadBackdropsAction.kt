/*
 * Fills the premium screen's backdrop pager with three fixed drawables and adds one padded dot per
 * drawable to the slider indicator.
 */
package premiumplan

import android.widget.ImageView
import ixvelio.app.magiccut.R
import ixvelio.app.magiccut.screen.premium.PremiumPlanActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Gives the backdrop pager its backdrops, with one indicator dot each. */
class LoadBackdropsAction(
    continuation: Continuation<*>?,
    private val adapter: BackdropPagerAdapter,
    private val activity: PremiumPlanActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val backdrops = listOf(R.drawable.premium_backdrop_1, R.drawable.premium_backdrop_2, R.drawable.premium_backdrop_3)
        // This is 4 dp in pixels, truncated. At density 2.0 each dot gets 8 px on each side, so
        // neighbours sit 16 px apart; at density 1.5 each side gets 6 px.
        val gap = (4 * activity.resources.displayMetrics.density).toInt()
        repeat(backdrops.size) {
            activity.binding.backdropSliderIndicator.addView(ImageView(activity).apply {
                setImageResource(R.drawable.premium_dot)
                setPadding(gap, 0, gap, 0)
            })
        }
        // The dots are added first so that BackdropPageCallback finds one for every page.
        adapter.setBackdrops(backdrops)
    }
}
