package common;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/** A value computed by its initializer on first use: Kotlin's lazy. */
public final class LazyValue {
    private final Lazy<?> lazy;

    public LazyValue(Function0<?> initializer) {
        this(LazyMode.SYNCHRONIZED, initializer);
    }

    public LazyValue(LazyMode mode, Function0<?> initializer) {
        lazy = LazyKt.lazy(LazyThreadSafetyMode.valueOf(mode.name()), initializer);
    }

    public Object getValue() {
        return lazy.getValue();
    }
}
