/*
 * Passes each LiveData value to a Kotlin function when kind is 1. Any other kind is accepted here
 * and throws only once a value arrives.
 */
package observe;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** A LiveData observer that hands each value to a function (kind 1). */
public final class LambdaObserver implements Observer<Object> {
    private final int kind;
    private final Function1<Object, ?> function;

    public LambdaObserver(int kind, Function1<Object, ?> function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        // The kind is checked on every value, so an unknown kind never reaches the function.
        if (kind != 1) throw new IllegalArgumentException("Unknown observer " + kind);
        function.invoke(value);
    }
}
