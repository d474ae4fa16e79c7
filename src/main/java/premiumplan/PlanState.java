package premiumplan;

import java.util.Date;

/** The user's plan: its type, the product subscribed to, whether it is for life, and its next billing date or null. */
public final class PlanState {
    public final PlanType type;
    public final String subscriptionType;
    public final boolean isLifetime;
    public final Date nextBillingDate;

    public PlanState(PlanType type, String subscriptionType, boolean isLifetime, Date nextBillingDate) {
        this.type = type;
        this.subscriptionType = subscriptionType;
        this.isLifetime = isLifetime;
        this.nextBillingDate = nextBillingDate;
    }

    /** The callers' defaulting form: the mask (8, 12) leaves the next billing date unset. */
    public PlanState(PlanType type, String subscriptionType, boolean isLifetime, int mask) {
        this(type, subscriptionType, isLifetime, null);
    }
}
