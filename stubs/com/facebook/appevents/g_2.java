package com.facebook.appevents;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import zd.d_2;

/**
 * Stand-in for the remote-config service (Firebase Remote Config), which can't be had here: it
 * serves the default configs it is given, as no fetched value ever arrives.
 */
public final class g_2 {
    private static g_2 instance;

    public final Context a;
    public final Defaults f = new Defaults();

    private g_2(Context context) {
        this.a = context;
    }

    public static synchronized g_2 O() {
        if (instance == null || instance.a != ib.g_2.context) instance = new g_2(ib.g_2.context);
        return instance;
    }

    public long getLong(String key) {
        return f.container == null ? 0L : f.container.configs.optLong(key, 0L);
    }

    /** The cache of default configs. */
    public static final class Defaults {
        d_2 container;

        public Task<d_2> c(d_2 container) {
            this.container = container;
            return Tasks.forResult(container);
        }
    }
}
