package ixvelio.app.magiccut.repository;

import billing.BillingClient;

import java.util.Arrays;
import java.util.List;

/** The app's plans in the store: their products, their purchase and the account's current purchase. */
public final class SubscriptionRepository {
    public static final String MONTHLY = "monthly";
    public static final String YEARLY = "yearly";
    public static final String LIFETIME = "lifetime";

    private final BillingClient billing;

    public SubscriptionRepository(BillingClient billing) {
        this.billing = billing;
    }

    /** Opens the store connection that the queries and purchases go through. */
    public void connect() {
        billing.startConnection();
    }

    public List<String> products() {
        return billing.queryProducts(Arrays.asList(MONTHLY, YEARLY, LIFETIME));
    }

    /** Starts the store's purchase of the product; true when it is paid. */
    public boolean purchase(String productId) {
        return billing.launchPurchase(productId);
    }

    /** The first purchase the store reports, or null. */
    public BillingClient.Purchase activePurchase() {
        List<BillingClient.Purchase> purchases = billing.queryPurchases();
        return purchases.isEmpty() ? null : purchases.get(0);
    }
}
