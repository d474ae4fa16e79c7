package ib;

import android.content.Context;

/**
 * Stand-in for the analytics and remote-config services' app start (Firebase), which can't be had
 * here: it keeps the application context the other stand-ins read.
 */
public final class g_2 {
    public static Context context;

    public static void f(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
