/*
 * Passes the layer item of a row to the callback once its swipe completes; the position and the
 * direction are not passed on.
 */
package ixvelio.app.magiccut.screen.editor.main.menu.main;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyTouchHelper;

import callbacks.ValueCallback;

/** The layer list's swipe: the swiped row's layer is reported. */
public final class LayerSwipeCallbacks extends EpoxyTouchHelper.SwipeCallbacks<EpoxyModel> {
    private final ValueCallback callback;

    public LayerSwipeCallbacks(ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSwipeCompleted(EpoxyModel model, View itemView, int position, int direction) {
        // The value passed is the LayerItem that the row model was built for.
        callback.invoke(((LayerRowModel<?>) model).getItem());
    }
}
