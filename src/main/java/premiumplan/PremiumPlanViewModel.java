package premiumplan;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.i0_2;

import ixvelio.app.magiccut.repository.SubscriptionRepository;

import java.util.List;

/** The premium screen's plan state and the store's plans. */
public final class PremiumPlanViewModel extends ViewModel {
    public final i0_2<PlanState> planState = new i0_2<>();
    public final i0_2<List<String>> subscriptions = new i0_2<>();
    public final SubscriptionRepository repository;

    public PremiumPlanViewModel(SubscriptionRepository repository) {
        this.repository = repository;
    }

    public void loadSubscriptions() {
        subscriptions.f(repository.products());
    }
}
