package common;

/** How a {@link LazyValue} guards its first computation; the names of Kotlin's LazyThreadSafetyMode. */
public enum LazyMode {
    SYNCHRONIZED,
    NONE
}
