/*
 * Holds the premium screen's plan state, which RefreshSubscriptionAction sets, and the plan names
 * from the repository. The click handlers also use the repository directly.
 */
package premiumplan;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import ixvelio.app.magiccut.repository.SubscriptionRepository;

import java.util.List;

/** The premium screen's plan state and the store's plans. */
public final class PremiumPlanViewModel extends ViewModel {
    public final MutableLiveData<PlanState> planState = new MutableLiveData<>();
    public final MutableLiveData<List<String>> subscriptions = new MutableLiveData<>();
    public final SubscriptionRepository repository;

    public PremiumPlanViewModel(SubscriptionRepository repository) {
        this.repository = repository;
    }

    public void loadSubscriptions() {
        // setValue must run on the main thread, and products() runs synchronously there.
        subscriptions.setValue(repository.products());
    }
}
