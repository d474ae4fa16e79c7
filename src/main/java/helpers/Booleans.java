package helpers;

/** Boolean helpers. */
public final class Booleans {
    private Booleans() {
    }

    /** True only for a non-null true. */
    public static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }
}
