package com.facebook.stetho;

import android.content.Context;

/** Stand-in for Stetho, the debug bridge, which is not served here: it only remembers that it was started. */
public final class Stetho {
    public static Context initializedWith;

    public static void initializeWithDefaults(Context context) {
        initializedWith = context;
    }
}
