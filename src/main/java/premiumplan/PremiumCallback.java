/*
 * Runs one of three premium-screen actions, picked by the index given at construction: showing a
 * plan state, opening a mail app for feedback, or opening the store's subscription page for this
 * package. Only the plan-state action reads the value. An index outside 0 to 2 passes the
 * constructor and throws only when invoked.
 */
package premiumplan;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import databinding.ActivityPremiumPurchaseBinding;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.premium.PremiumPlanActivity;

import java.text.DateFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The premium screen's callbacks: 0 shows a plan state, 1 writes feedback by mail, 2 shows the
 * subscription's details in the store.
 */
public final class PremiumCallback implements Function1<Object, Unit> {
    private final PremiumPlanActivity activity;
    private final int index;

    public PremiumCallback(PremiumPlanActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public Unit invoke(Object value) {
        switch (index) {
            case 0:
                // The value must be a PlanState, or this cast throws ClassCastException.
                PlanState state = (PlanState) value;
                ActivityPremiumPurchaseBinding binding = activity.binding;
                boolean pro = state.type == PlanType.PRO;
                // PRO shows the purchased group and hides the other one; STANDARD does the
                // reverse.
                binding.groupNotPurchased.setVisibility(pro ? View.GONE : View.VISIBLE);
                binding.groupPurchased.setVisibility(pro ? View.VISIBLE : View.GONE);
                binding.tvCurrentSubscription.setText(
                        activity.getString(R.string.premium_current_subscription, state.subscriptionType));
                // A lifetime plan shows the lifetime text whatever its date. Otherwise a null date
                // leaves the field empty, and a set date is formatted in the device locale's
                // default date style.
                binding.tvNextBillingDate.setText(state.isLifetime ? activity.getString(R.string.premium_lifetime)
                        : state.nextBillingDate == null ? "" : activity.getString(R.string.premium_next_billing_date,
                                DateFormat.getDateInstance().format(state.nextBillingDate)));
                break;
            case 1:
                // ACTION_SENDTO with a bare mailto: URI matches only mail apps. Only the subject
                // is filled in, with no recipient.
                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                        .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.premium_feedback_subject));
                // A null title leaves the chooser with the system's own title.
                activity.startActivity(Intent.createChooser(mail, null));
                break;
            case 2:
                // The page is addressed by this app's package name.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/account/subscriptions?package=" + activity.getPackageName())));
                break;
            default:
                throw new IllegalArgumentException("Unknown callback " + index);
        }
        return Unit.INSTANCE;
    }
}
