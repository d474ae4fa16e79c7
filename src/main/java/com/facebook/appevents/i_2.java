package com.facebook.appevents;

import common.LazyMode;
import common.LazyValue;

import kotlin.jvm.functions.Function0;

/** Kotlin's lazy(mode, initializer) under a scrambled name. */
public final class i_2 {
    private i_2() {
    }

    public static LazyValue v(LazyMode mode, Function0<?> initializer) {
        return new LazyValue(mode, initializer);
    }
}
