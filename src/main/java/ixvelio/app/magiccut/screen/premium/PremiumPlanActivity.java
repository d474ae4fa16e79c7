/*
 * Shows the premium plan screen. It logs analytics events when the screen launches and when back
 * is pressed, builds the purchase layout's binding from a chain of required view lookups, and
 * connects the backdrop pager, the subscription list and the click handlers to that binding.
 * onCreate must assign `binding` before anything else uses it, and each later read of the field
 * checks it again and throws if it is still null. Plan state and the subscription list reach the
 * screen from PremiumPlanViewModel through LiveData observers registered with this activity as
 * lifecycle owner. onCreate also sets an initial planState from a pro-status check and stored
 * values, then asks the view model to refresh and load subscriptions.
 */
package ixvelio.app.magiccut.screen.premium;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import common.KeyValuePair;
import common.LazyMode;
import common.LazyValue;

import base.ActivityInitializer;
import base.BaseActivity;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import me.Coroutines;

import analytics.Analytics;

import premiumplan.BackdropPageCallback;
import premiumplan.BackdropPagerAdapter;
import premiumplan.PremiumPlanViewModel;
import premiumplan.SubscriptionAdapter;
import premiumplan.LoadBackdropsAction;
import premiumplan.PlanType;
import premiumplan.PlanState;
import premiumplan.PremiumClickListener;
import premiumplan.PremiumCallback;
import premiumplan.RefreshSubscriptionAction;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.repository.SubscriptionRepository;
import ixvelio.app.magiccut.util.ProStatusCheck;

import actions.ActivityAction;

import helpers.Booleans;

import databinding.ActivityPremiumPurchaseBinding;

import checks.Checks;

import di.DependencyInitializer;

import observe.LambdaObserver;

import scopes.LifecycleScopes;

/**
 * Screen class whose setup all happens in onCreate; onBackPressed only adds an analytics event on
 * top of the inherited back handling.
 */
public final class PremiumPlanActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Null until onCreate finishes the view lookup chain; code that reads it goes through a null
     * check that throws instead of continuing with a missing binding.
     */
    public ActivityPremiumPurchaseBinding binding;

    /**
     * Assigned in onCreate before it is attached to rvSubscription and observed for plan updates;
     * the later null check on this field relies on that order.
     */
    public SubscriptionAdapter adapter;

    /**
     * Holds the view model behind a LazyValue using LazyMode.NONE; getViewModel reads it through
     * getValue() and casts the result, so the value must be a PremiumPlanViewModel.
     */
    public final LazyValue viewModel$delegate = new LazyValue(LazyMode.NONE, new ActivityInitializer(this, 8));

    /**
     * Holds the SubscriptionRepository behind a LazyValue using LazyMode.SYNCHRONIZED, unlike the
     * view model delegate; onCreate reads it once and passes it to RepositoryBinder.bind.
     */
    public final LazyValue subscriptionRepository$delegate = new LazyValue(LazyMode.SYNCHRONIZED,
            new DependencyInitializer(this, 3));

    /**
     * Each call reads the same delegate, so onCreate's several calls, and the observers registered
     * through them, all use one view model instance.
     */
    @Override
    public final PremiumPlanViewModel getViewModel() {
        return (PremiumPlanViewModel) viewModel$delegate.getValue();
    }

    /**
     * Runs the inherited back handling first and then logs PREMIUM_PLAN_CLICK_BACK with an empty
     * Bundle, so the event is logged even when the inherited call finishes the activity.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Bundle bundle = new Bundle();
        Analytics.getInstance().client.logEvent(null, "PREMIUM_PLAN_CLICK_BACK", bundle, false);
    }

    /**
     * Builds the screen in a fixed order: log the launch, inflate and bind the views, adjust the
     * window, bind the repository, attach adapters and listeners, start the backdrop load,
     * register observers, set the initial plan state, and finally trigger the view model's refresh
     * and load. If any required view is missing, it throws before any of the setup after the
     * binding runs.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A launch that carries no "source" extra is logged with an empty string, so the analytics
        // bundle never holds a null value for that key.
        String stringExtra = getIntent().getStringExtra("source");
        if (stringExtra == null) stringExtra = "";

        // The launch event is logged before the layout is inflated, so it is still recorded if a
        // view lookup below fails and onCreate throws.
        Bundle bundle = new Bundle();
        bundle.putAll(com.bumptech.glide.e_2.d(new KeyValuePair("source", stringExtra)));
        Analytics.getInstance().client.logEvent(null, "PREMIUM_PLAN_LAUNCH", bundle, false);

        // Inflated with no parent and attachToRoot false, so the root is a detached view; it only
        // becomes visible when setContentView is called further down.
        View inflate = getLayoutInflater().inflate(R.layout.activity_premium_purchase, null, false);
        // missingId is set to the ID about to be looked up before each lookup. When a result is
        // null, control skips every nested block and reaches the throw at the end, which names the
        // last ID stored here. For example, if the feedback lookup returns null, missingId already
        // holds R.id.feedback and the message reports that resource name.
        int missingId = R.id.backdropPager;
        // Each ID in this chain must be present in the layout, including IDs whose views are not
        // passed to the binding constructor. Removing any of them from activity_premium_purchase
        // makes onCreate throw.
        ViewPager2 viewPager2 = (ViewPager2) com.bumptech.glide.e_2.m(R.id.backdropPager, inflate);
        if (viewPager2 != null) {
            missingId = R.id.backdropSliderIndicator;
            LinearLayout linearLayout = (LinearLayout) com.bumptech.glide.e_2.m(
                    R.id.backdropSliderIndicator, inflate);
            if (linearLayout != null) {
                missingId = R.id.bottom_container;
                FrameLayout frameLayout = (FrameLayout) com.bumptech.glide.e_2.m(
                        R.id.bottom_container, inflate);
                if (frameLayout != null) {
                    missingId = R.id.btnSubscribe;
                    AppCompatButton appCompatButton = (AppCompatButton) com.bumptech.glide.e_2.m(
                            R.id.btnSubscribe, inflate);
                    if (appCompatButton != null) {
                        missingId = R.id.feedback;
                        TextView textView = (TextView) com.bumptech.glide.e_2.m(R.id.feedback, inflate);
                        if (textView != null) {
                            missingId = R.id.groupNotPurchased;
                            LinearLayout linearLayout2 = (LinearLayout) com.bumptech.glide.e_2.m(
                                    R.id.groupNotPurchased, inflate);
                            if (linearLayout2 != null) {
                                missingId = R.id.groupPurchased;
                                LinearLayout linearLayout3 = (LinearLayout) com.bumptech.glide.e_2.m(
                                        R.id.groupPurchased, inflate);
                                if (linearLayout3 != null) {
                                    missingId = R.id.ibClose;
                                    ImageView imageView = (ImageView) com.bumptech.glide.e_2.m(R.id.ibClose,
                                            inflate);
                                    if (imageView != null) {
                                        missingId = R.id.ivCheck1Icon;
                                        AppCompatImageView appCompatImageView = (AppCompatImageView) com.bumptech.glide.e_2.m(
                                                R.id.ivCheck1Icon, inflate);
                                        if (appCompatImageView != null) {
                                            missingId = R.id.ivProLogo;
                                            ImageView imageView2 = (ImageView) com.bumptech.glide.e_2.m(
                                                    R.id.ivProLogo, inflate);
                                            if (imageView2 != null) {
                                                missingId = R.id.layoutPremiumContent;
                                                LinearLayout linearLayout4 = (LinearLayout) com.bumptech.glide.e_2.m(
                                                        R.id.layoutPremiumContent, inflate);
                                                if (linearLayout4 != null) {
                                                    missingId = R.id.layoutPremiumContent2;
                                                    LinearLayout linearLayout5 = (LinearLayout) com.bumptech.glide.e_2.m(
                                                            R.id.layoutPremiumContent2, inflate);
                                                    if (linearLayout5 != null) {
                                                        missingId = R.id.layoutPremiumContent3;
                                                        LinearLayout linearLayout6 = (LinearLayout) com.bumptech.glide.e_2.m(
                                                                R.id.layoutPremiumContent3, inflate);
                                                        if (linearLayout6 != null) {
                                                            missingId = R.id.rvSubscription;
                                                            RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.e_2.m(
                                                                    R.id.rvSubscription, inflate);
                                                            if (recyclerView != null) {
                                                                missingId = R.id.scrollView;
                                                                NestedScrollView nestedScrollView = (NestedScrollView) com.bumptech.glide.e_2.m(
                                                                        R.id.scrollView, inflate);
                                                                if (nestedScrollView != null) {
                                                                    missingId = R.id.tvCurrentSubscription;
                                                                    TextView textView2 = (TextView) com.bumptech.glide.e_2.m(
                                                                            R.id.tvCurrentSubscription, inflate);
                                                                    if (textView2 != null) {
                                                                        missingId = R.id.tvDivider;
                                                                        TextView textView3 = (TextView) com.bumptech.glide.e_2.m(
                                                                                R.id.tvDivider, inflate);
                                                                        if (textView3 != null) {
                                                                            missingId = R.id.tvNextBillingDate;
                                                                            TextView textView4 = (TextView) com.bumptech.glide.e_2.m(
                                                                                    R.id.tvNextBillingDate, inflate);
                                                                            if (textView4 != null) {
                                                                                missingId = R.id.tvPremiumSubTitle;
                                                                                TextView textView5 = (TextView) com.bumptech.glide.e_2.m(
                                                                                        R.id.tvPremiumSubTitle, inflate);
                                                                                if (textView5 != null) {
                                                                                    missingId = R.id.tvPremiumTitle;
                                                                                    TextView textView6 = (TextView) com.bumptech.glide.e_2.m(
                                                                                            R.id.tvPremiumTitle, inflate);
                                                                                    if (textView6 != null) {
                                                                                        missingId = R.id.tvPurchaseGuideline;
                                                                                        TextView textView7 = (TextView) com.bumptech.glide.e_2.m(
                                                                                                R.id.tvPurchaseGuideline, inflate);
                                                                                        if (textView7 != null) {
                                                                                            missingId = R.id.tvSubscriptionAction;
                                                                                            TextView textView8 = (TextView) com.bumptech.glide.e_2.m(
                                                                                                    R.id.tvSubscriptionAction, inflate);
                                                                                            if (textView8 != null) {
                                                                                                missingId = R.id.tvTermAndPolicy;
                                                                                                TextView textView9 = (TextView) com.bumptech.glide.e_2.m(
                                                                                                        R.id.tvTermAndPolicy, inflate);
                                                                                                if (textView9 != null) {
                                                                                                    missingId = R.id.tv_view_detail;
                                                                                                    TextView textView10 = (TextView) com.bumptech.glide.e_2.m(
                                                                                                            R.id.tv_view_detail, inflate);
                                                                                                    if (textView10 != null) {
                                                                                                        // Reached only when every lookup returned a non-null
                                                                                                        // view. The root is cast to CoordinatorLayout, so
                                                                                                        // the layout's top-level element must be one, or
                                                                                                        // this cast throws ClassCastException.
                                                                                                        this.binding = new ActivityPremiumPurchaseBinding((CoordinatorLayout) inflate, viewPager2, linearLayout, frameLayout, appCompatButton, textView, linearLayout2, linearLayout3, imageView, recyclerView, nestedScrollView, textView2, textView3, textView4, textView7, textView8, textView9, textView10);
                                                                                                        // Draw behind a transparent status bar
                                                                                                        Window window = getWindow();
                                                                                                        window.clearFlags(67108864);
                                                                                                        window.addFlags(Integer.MIN_VALUE);
                                                                                                        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN lets the content
                                                                                                        // lay out as though the status bar were hidden, so
                                                                                                        // the backdrop pager can extend under it.
                                                                                                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                                                                                                        window.setStatusBarColor(0);
                                                                                                        // The repository delegate is first read here. It is
                                                                                                        // bound before any adapter or observer is created,
                                                                                                        // so whatever RepositoryBinder.bind sets up is
                                                                                                        // already in place when the view model calls below
                                                                                                        // run.
                                                                                                        SubscriptionRepository subscriptionRepository = (SubscriptionRepository) subscriptionRepository$delegate.getValue();
                                                                                                        RepositoryBinder.bind(subscriptionRepository);

                                                                                                        // One pager adapter instance is shared by the pager,
                                                                                                        // the page-change callback and LoadBackdropsAction,
                                                                                                        // so all three work on the same backing object.
                                                                                                        BackdropPagerAdapter backdropPagerAdapter = new BackdropPagerAdapter();

                                                                                                        // The field is copied into a local and null-checked
                                                                                                        // before every use. The `throw null` after
                                                                                                        // throwUninitialized ends the branch for the
                                                                                                        // compiler, and if that call ever returned normally
                                                                                                        // it would still throw a NullPointerException.
                                                                                                        ActivityPremiumPurchaseBinding binding = this.binding;
                                                                                                        if (binding == null) {
                                                                                                            Checks.throwUninitialized("binding");
                                                                                                            throw null;
                                                                                                        }
                                                                                                        // The adapter is attached before the page-change
                                                                                                        // callback is registered, so the callback is
                                                                                                        // registered against a pager that already has its
                                                                                                        // adapter.
                                                                                                        binding.backdropPager.setAdapter(backdropPagerAdapter);

                                                                                                        ActivityPremiumPurchaseBinding activityPremiumPurchaseBinding = this.binding;
                                                                                                        if (activityPremiumPurchaseBinding == null) {
                                                                                                            Checks.throwUninitialized("binding");
                                                                                                            throw null;
                                                                                                        }
                                                                                                        // The callback is registered with the pager.
                                                                                                        BackdropPageCallback callBack = new BackdropPageCallback(this, backdropPagerAdapter);
                                                                                                        // The callback gets the same adapter instance that
                                                                                                        // the pager displays, so page-change handling and
                                                                                                        // page content refer to one object.
                                                                                                        activityPremiumPurchaseBinding.backdropPager.registerOnPageChangeCallback(callBack);

                                                                                                        ActivityPremiumPurchaseBinding activityPremiumPurchaseBinding2 = this.binding;
                                                                                                        if (activityPremiumPurchaseBinding2 == null) {
                                                                                                            Checks.throwUninitialized("binding");
                                                                                                            throw null;
                                                                                                        }
                                                                                                        // The subscribe button, close button and terms text
                                                                                                        // each get a PremiumClickListener bound to this
                                                                                                        // activity, with a different integer argument for
                                                                                                        // each. The integer is the only thing in the
                                                                                                        // constructor call that tells the three listeners
                                                                                                        // apart.
                                                                                                        PremiumClickListener subscribeClick = new PremiumClickListener(this, 0);
                                                                                                        activityPremiumPurchaseBinding2.btnSubscribe.setOnClickListener(subscribeClick);
                                                                                                        ActivityPremiumPurchaseBinding activityPremiumPurchaseBinding3 = this.binding;
                                                                                                        if (activityPremiumPurchaseBinding3 == null) {
                                                                                                            Checks.throwUninitialized("binding");
                                                                                                            throw null;
                                                                                                        }
                                                                                                        // The content view is set once the binding exists
                                                                                                        // and the subscribe button has its listener.
                                                                                                        // Listeners attached after this point still work
                                                                                                        // because click listeners can be set on views that
                                                                                                        // are already shown.
                                                                                                        setContentView(activityPremiumPurchaseBinding3.root);

                                                                                                        ActivityPremiumPurchaseBinding activityPremiumPurchaseBinding4 = this.binding;
                                                                                                        if (activityPremiumPurchaseBinding4 == null) {
                                                                                                            Checks.throwUninitialized("binding");
                                                                                                            throw null;
                                                                                                        }
                                                                                                        PremiumClickListener closeClick = new PremiumClickListener(this, 1);
                                                                                                        activityPremiumPurchaseBinding4.ibClose.setOnClickListener(closeClick);
                                                                                                        // The subscription adapter is given an
                                                                                                        // ActivityAction bound to this activity and stored
                                                                                                        // in the field, so the later null check on `adapter`
                                                                                                        // passes and the observer at the end of setup can
                                                                                                        // reach it.
                                                                                                        SubscriptionAdapter subscriptionAdapter = new SubscriptionAdapter(new ActivityAction(this, 14));
                                                                                                        this.adapter = subscriptionAdapter;
                                                                                                        ActivityPremiumPurchaseBinding activityPremiumPurchaseBinding5 = this.binding;
                                                                                                        if (activityPremiumPurchaseBinding5 == null) {
                                                                                                            Checks.throwUninitialized("binding");
                                                                                                            throw null;
                                                                                                        }
                                                                                                        PremiumClickListener termsClick = new PremiumClickListener(this, 2);
                                                                                                        activityPremiumPurchaseBinding5.tvTermAndPolicy.setOnClickListener(termsClick);
                                                                                                        ActivityPremiumPurchaseBinding activityPremiumPurchaseBinding6 = this.binding;
                                                                                                        if (activityPremiumPurchaseBinding6 == null) {
                                                                                                            Checks.throwUninitialized("binding");
                                                                                                            throw null;
                                                                                                        }
                                                                                                        // checkNotNullExpression guards the feedback view
                                                                                                        // before it and PremiumCallback instance 1 are
                                                                                                        // passed on; the same pattern follows for
                                                                                                        // tvViewDetail with instance 2.
                                                                                                        TextView textView11 = activityPremiumPurchaseBinding6.feedback;
                                                                                                        Checks.checkNotNullExpression(textView11, "feedback");
                                                                                                        com.bumptech.glide.e_2.Z(textView11, new PremiumCallback(this, 1));
                                                                                                        ActivityPremiumPurchaseBinding activityPremiumPurchaseBinding7 = this.binding;
                                                                                                        if (activityPremiumPurchaseBinding7 == null) {
                                                                                                            Checks.throwUninitialized("binding");
                                                                                                            throw null;
                                                                                                        }
                                                                                                        TextView tvViewDetail = activityPremiumPurchaseBinding7.tvViewDetail;
                                                                                                        Checks.checkNotNullExpression(tvViewDetail, "tvViewDetail");
                                                                                                        com.bumptech.glide.e_2.Z(tvViewDetail, new PremiumCallback(this, 2));
                                                                                                        ActivityPremiumPurchaseBinding activityPremiumPurchaseBinding8 = this.binding;
                                                                                                        if (activityPremiumPurchaseBinding8 == null) {
                                                                                                            Checks.throwUninitialized("binding");
                                                                                                            throw null;
                                                                                                        }
                                                                                                        // The field is read back and null-checked here, just
                                                                                                        // like `binding`. It was assigned a few statements
                                                                                                        // earlier in this method, so this check passes on
                                                                                                        // the normal path.
                                                                                                        SubscriptionAdapter adapter = this.adapter;
                                                                                                        if (adapter == null) {
                                                                                                            Checks.throwUninitialized("adapter");
                                                                                                            throw null;
                                                                                                        }
                                                                                                        activityPremiumPurchaseBinding8.rvSubscription.setAdapter(adapter);

                                                                                                        ActivityPremiumPurchaseBinding activityPremiumPurchaseBinding9 = this.binding;
                                                                                                        if (activityPremiumPurchaseBinding9 == null) {
                                                                                                            Checks.throwUninitialized("binding");
                                                                                                            throw null;
                                                                                                        }
                                                                                                        // Vertical and not reversed, so the first item in
                                                                                                        // the plan list appears at the top of
                                                                                                        // rvSubscription.
                                                                                                        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                                                                                                        activityPremiumPurchaseBinding9.rvSubscription.setLayoutManager(layoutManager);

                                                                                                        // The backdrop load is launched in the activity's
                                                                                                        // lifecycle scope with default start and an empty
                                                                                                        // extra context. launch returns at once, so onCreate
                                                                                                        // continues while LoadBackdropsAction works with the
                                                                                                        // shared pager adapter.
                                                                                                        BuildersKt.launch(LifecycleScopes.lifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadBackdropsAction(null, backdropPagerAdapter, this));

                                                                                                        // Observers are registered with the activity as
                                                                                                        // LifecycleOwner. LiveData passes values only while
                                                                                                        // the owner is at least started, so the planState
                                                                                                        // value set later in this method reaches
                                                                                                        // PremiumCallback instance 0 once the activity
                                                                                                        // starts, not during onCreate.
                                                                                                        MutableLiveData<PlanState> planStateData = getViewModel().planState;
                                                                                                        PremiumCallback observer = new PremiumCallback(this, 0);
                                                                                                        planStateData.observe(this, new LambdaObserver(1, observer));
                                                                                                        // The method reference captures the local `adapter`,
                                                                                                        // which is the same object as the field, so each
                                                                                                        // subscriptions update goes to the adapter attached
                                                                                                        // to rvSubscription.
                                                                                                        getViewModel().subscriptions.observe(this, adapter::setPlans);

                                                                                                        // Starts as the empty string so that both branches
                                                                                                        // pass "" as the subscription type when no stored
                                                                                                        // SUBSCRIPTION_TYPE value is returned.
                                                                                                        String str = "";
                                                                                                        PremiumPlanViewModel viewModel = getViewModel();
                                                                                                        // The ProStatusCheck result is cast to Boolean and
                                                                                                        // unboxed. A null result would throw
                                                                                                        // NullPointerException here, before any plan state
                                                                                                        // is set.
                                                                                                        if (((Boolean) Coroutines.runBlocking(new ProStatusCheck(null))).booleanValue()) {
                                                                                                            // The stored subscription type replaces the empty
                                                                                                            // default only when it is non-null; the STANDARD
                                                                                                            // branch below repeats the same lookup.
                                                                                                            String string = com.bumptech.glide.e_2.y(com.bumptech.glide.e_2.q(), "SUBSCRIPTION_TYPE");
                                                                                                            if (string != null) {
                                                                                                                str = string;
                                                                                                            }
                                                                                                            // In the PRO branch the lifetime flag comes from the
                                                                                                            // stored IS_LIFETIME value with false as its
                                                                                                            // default, passed through Booleans.isTrue. The last
                                                                                                            // constructor argument is 8 here and 12 in the
                                                                                                            // STANDARD branch.
                                                                                                            viewModel.planState.setValue(new PlanState(PlanType.PRO, str, Booleans.isTrue(Boolean.valueOf(com.bumptech.glide.e_2.r("IS_LIFETIME", false, com.bumptech.glide.e_2.q()))), 8));
                                                                                                        } else {
                                                                                                            String string2 = com.bumptech.glide.e_2.y(com.bumptech.glide.e_2.q(), "SUBSCRIPTION_TYPE");
                                                                                                            if (string2 != null) {
                                                                                                                str = string2;
                                                                                                            }
                                                                                                            PlanType planType = PlanType.STANDARD;
                                                                                                            // Non-pro users always get STANDARD with a lifetime
                                                                                                            // flag of false, whatever IS_LIFETIME holds.
                                                                                                            // setValue is safe to call directly because onCreate
                                                                                                            // runs on the main thread.
                                                                                                            viewModel.planState.setValue(new PlanState(planType, str, false, 12));
                                                                                                        }

                                                                                                        // Refresh and load both run only after the initial
                                                                                                        // planState is set, so the observers hold a starting
                                                                                                        // value before any updates from these calls arrive.
                                                                                                        PremiumPlanViewModel premiumPlanViewModel = getViewModel();
                                                                                                        // The refresh is launched in the view model's scope,
                                                                                                        // so its lifetime follows the view model and not
                                                                                                        // this activity. launch returns without waiting for
                                                                                                        // RefreshSubscriptionAction to finish, so
                                                                                                        // loadSubscriptions is called without waiting for it
                                                                                                        // to complete.
                                                                                                        BuildersKt.launch(ViewModelKt.getViewModelScope(premiumPlanViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshSubscriptionAction(premiumPlanViewModel, null));
                                                                                                        premiumPlanViewModel.loadSubscriptions();
                                                                                                        // This return is the only way out of onCreate
                                                                                                        // without an exception; every null lookup result
                                                                                                        // ends at the throw below.
                                                                                                        return;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any view lookup in the chain returned null. getResourceName turns
        // missingId, the last ID tried, into its full resource name for the exception message. For
        // example, a missing tvDivider gives a message ending in the resource name for
        // R.id.tvDivider.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
