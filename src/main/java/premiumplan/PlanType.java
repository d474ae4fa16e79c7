package premiumplan;

/** Whether the user has paid for a plan. */
public enum PlanType {
    STANDARD,
    PRO
}
