package ixvelio.app.magiccut.screen.editor.main.menu.main;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyTouchHelper;

import callbacks.Callback;

/** The layer list's drag: a moved row moves its layer in the list, and the drop is reported. */
public final class LayerDragCallbacks extends EpoxyTouchHelper.DragCallbacks<EpoxyModel> {
    private final EditorMainMenuEpoxyController controller;
    private final Callback callback;

    public LayerDragCallbacks(EditorMainMenuEpoxyController controller, Callback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onModelMoved(int from, int to, EpoxyModel model, View itemView) {
        controller.moveLayer(from, to);
    }

    @Override
    public void onDragReleased(EpoxyModel model, View itemView) {
        callback.invoke();
    }
}
