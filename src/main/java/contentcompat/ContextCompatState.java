package contentcompat;

/** The lock object that the resource lookups read first, as ContextCompat's own. */
public final class ContextCompatState {
    public static final Object lock = new Object();

    private ContextCompatState() {
    }
}
