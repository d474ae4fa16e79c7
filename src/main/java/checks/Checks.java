package checks;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null and lateinit checks under the names the callers use. */
public final class Checks {
    private Checks() {
    }

    public static void checkNotNullExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
