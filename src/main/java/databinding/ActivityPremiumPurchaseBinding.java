/*
 * Holds the eighteen views of the premium purchase screen as public final fields, so screen code
 * reaches each one directly instead of looking it up by id. Nothing here inflates or finds views:
 * whatever builds the binding decides which view lands in each field, and the fields never change
 * after construction.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/** The views of activity_premium_purchase.xml. */
public final class ActivityPremiumPurchaseBinding {
    public final CoordinatorLayout root;
    public final ViewPager2 backdropPager;
    public final LinearLayout backdropSliderIndicator;
    public final FrameLayout bottomContainer;
    public final AppCompatButton btnSubscribe;
    public final TextView feedback;
    /**
     * The purchased and not-purchased groups are separate views, so switching between the two
     * states means setting each group's visibility on its own.
     */
    public final LinearLayout groupNotPurchased;
    public final LinearLayout groupPurchased;
    public final ImageView ibClose;
    public final RecyclerView rvSubscription;
    public final NestedScrollView scrollView;
    public final TextView tvCurrentSubscription;
    public final TextView tvDivider;
    public final TextView tvNextBillingDate;
    public final TextView tvPurchaseGuideline;
    public final TextView tvSubscriptionAction;
    public final TextView tvTermAndPolicy;
    public final TextView tvViewDetail;

    /**
     * After root the parameters run alphabetically, like the fields; eight of them are TextViews,
     * so swapping two of those still compiles but wires the wrong text.
     */
    public ActivityPremiumPurchaseBinding(CoordinatorLayout root, ViewPager2 backdropPager,
            LinearLayout backdropSliderIndicator, FrameLayout bottomContainer, AppCompatButton btnSubscribe,
            TextView feedback, LinearLayout groupNotPurchased, LinearLayout groupPurchased, ImageView ibClose,
            RecyclerView rvSubscription, NestedScrollView scrollView, TextView tvCurrentSubscription,
            TextView tvDivider, TextView tvNextBillingDate, TextView tvPurchaseGuideline,
            TextView tvSubscriptionAction, TextView tvTermAndPolicy, TextView tvViewDetail) {
        // Each reference is stored as passed, with no null check, so a null argument shows up only
        // where a caller uses that field.
        this.root = root;
        this.backdropPager = backdropPager;
        this.backdropSliderIndicator = backdropSliderIndicator;
        this.bottomContainer = bottomContainer;
        this.btnSubscribe = btnSubscribe;
        this.feedback = feedback;
        this.groupNotPurchased = groupNotPurchased;
        this.groupPurchased = groupPurchased;
        this.ibClose = ibClose;
        this.rvSubscription = rvSubscription;
        this.scrollView = scrollView;
        this.tvCurrentSubscription = tvCurrentSubscription;
        this.tvDivider = tvDivider;
        this.tvNextBillingDate = tvNextBillingDate;
        this.tvPurchaseGuideline = tvPurchaseGuideline;
        this.tvSubscriptionAction = tvSubscriptionAction;
        this.tvTermAndPolicy = tvTermAndPolicy;
        this.tvViewDetail = tvViewDetail;
    }
}
