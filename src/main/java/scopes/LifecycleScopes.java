package scopes;

import android.view.View;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewTreeLifecycleOwner;

/** The lifecycle library's coroutine scope. */
public final class LifecycleScopes {
    private LifecycleScopes() {
    }

    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /** The lifecycle scope of the activity or fragment that holds the view; a view out of the window, its activity's. */
    public static LifecycleCoroutineScope lifecycleScope(View view) {
        LifecycleOwner owner = ViewTreeLifecycleOwner.get(view);
        return LifecycleOwnerKt.getLifecycleScope(owner != null ? owner : (LifecycleOwner) view.getContext());
    }
}
