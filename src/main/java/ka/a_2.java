package ka;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null checks: f an expression's value, g a parameter, z a property read before it was set. */
public final class a_2 {
    private a_2() {
    }

    public static void f(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void g(Object value, String parameter) {
        Intrinsics.checkNotNullParameter(value, parameter);
    }

    public static void z(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }
}
