package com.google.android.gms.internal.measurement;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewTreeLifecycleOwner;

/** The coroutine scopes of the lifecycle library under a scrambled name. */
public final class g3_2 {
    private g3_2() {
    }

    /** The lifecycle scope of the activity or fragment that holds the view; a view out of the window, its activity's. */
    public static LifecycleCoroutineScope G(View view) {
        LifecycleOwner owner = ViewTreeLifecycleOwner.get(view);
        return LifecycleOwnerKt.getLifecycleScope(owner != null ? owner : (LifecycleOwner) view.getContext());
    }
}
