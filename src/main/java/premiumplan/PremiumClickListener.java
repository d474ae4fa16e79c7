/*
 * Handles three premium-screen clicks, picked by the index given at construction: buying the plan
 * selected in the subscription list, closing the screen, or showing the terms. A successful
 * purchase launches RefreshSubscriptionAction, which sets the plan state that PremiumCallback
 * shows.
 */
package premiumplan;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import androidx.lifecycle.ViewModelKt;

import ixvelio.app.magiccut.R;
import ixvelio.app.magiccut.screen.premium.PremiumPlanActivity;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** The premium screen's clicks: 0 buys the selected plan, 1 closes, 2 shows the terms and policy. */
public final class PremiumClickListener implements View.OnClickListener {
    private final PremiumPlanActivity activity;
    private final int index;

    public PremiumClickListener(PremiumPlanActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 0:
                PremiumPlanViewModel viewModel = activity.getViewModel();
                // selectedPlan throws while the selection lies past the end of the plan list.
                // purchase runs on the calling thread.
                if (viewModel.repository.purchase(activity.adapter.selectedPlan())) {
                    // viewModelScope ties the refresh to the view model, not the activity. It
                    // outlives a recreated activity and is cancelled when the view model is
                    // cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshSubscriptionAction(viewModel, null));
                } else {
                    Toast.makeText(activity, R.string.premium_purchase_declined, Toast.LENGTH_SHORT).show();
                }
                break;
            case 1:
                activity.finish();
                break;
            case 2:
                // The null listener lets OK simply dismiss the dialog.
                new AlertDialog.Builder(activity).setTitle(R.string.premium_terms_and_policy)
                        .setMessage(R.string.premium_terms).setPositiveButton(android.R.string.ok, null).show();
                break;
            default:
                throw new IllegalArgumentException("Unknown click " + index);
        }
    }
}
