package ixvelio.app.magiccut.screen.editor.main.menu.main;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyTouchHelper;

/** The layer list's swipe: the swiped row's layer is reported. */
public final class LayerSwipeCallbacks extends EpoxyTouchHelper.SwipeCallbacks<EpoxyModel> {
    private final sh.c_2 callback;

    public LayerSwipeCallbacks(sh.c_2 callback) {
        this.callback = callback;
    }

    @Override
    public void onSwipeCompleted(EpoxyModel model, View itemView, int position, int direction) {
        callback.invoke(((LayerRowModel<?>) model).getItem());
    }
}
