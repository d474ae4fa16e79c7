package billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the app store's billing service (Google Play Billing), which can't be had here: once
 * connected it lists the products asked for, declines every purchase and reports only the purchases
 * that a test adds to {@link #purchases}.
 */
public final class BillingClient {
    /** The store account's purchases; only a test's own call adds one. */
    public static final List<Purchase> purchases = new ArrayList<>();

    private boolean connected;

    public void startConnection() {
        connected = true;
    }

    public List<String> queryProducts(List<String> productIds) {
        return connected ? new ArrayList<>(productIds) : Collections.emptyList();
    }

    /** Never paid: there is no store to pay in. */
    public boolean launchPurchase(String productId) {
        return false;
    }

    public List<Purchase> queryPurchases() {
        return connected ? new ArrayList<>(purchases) : Collections.emptyList();
    }

    /** A paid product and when it was bought (epoch milliseconds). */
    public static final class Purchase {
        public final String productId;
        public final long purchaseTime;

        public Purchase(String productId, long purchaseTime) {
            this.productId = productId;
            this.purchaseTime = purchaseTime;
        }
    }
}
