package com.facebook.stetho;

import android.content.Context;

/** Stand-in for Stetho, the debug bridge, which is not served here: starting it does nothing. */
public final class Stetho {
    public static void initializeWithDefaults(Context context) {
    }
}
