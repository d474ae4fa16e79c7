/*
 * Keeps the premium screen's dot indicator in step with the backdrop pager. On each page change it
 * marks the dot at the new position as selected and clears every other dot.
 */
package premiumplan;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import ixvelio.app.magiccut.screen.premium.PremiumPlanActivity;

/** The backdrop pager's page callback: marks the current page's dot in the slider indicator. */
public final class BackdropPageCallback extends ViewPager2.OnPageChangeCallback {
    private final PremiumPlanActivity activity;
    private final BackdropPagerAdapter adapter;

    public BackdropPageCallback(PremiumPlanActivity activity, BackdropPagerAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onPageSelected(int position) {
        LinearLayout indicator = activity.binding.backdropSliderIndicator;
        // getChildAt gives null past the last child, so the indicator needs a dot for every page,
        // and LoadBackdropsAction adds them before the pages are set. With three pages and
        // position 1, only the middle dot is selected.
        for (int i = 0; i < adapter.getItemCount(); i++) indicator.getChildAt(i).setSelected(i == position);
    }
}
