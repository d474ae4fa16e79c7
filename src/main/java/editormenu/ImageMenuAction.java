/*
 * Maps an image-menu click to the editor callback chosen by index, passing the menu's current
 * item; the clicked object is ignored.
 */
package editormenu;

import callbacks.EditorMenuCallback;

import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The image menu's actions by index: 0 duplicate, 1 delete, 2 transform, 3 lock, 4 shadow, 5 outline, 6 replace, 7 reset. */
public final class ImageMenuAction implements Function1<Object, Unit> {
    private final EditorMenuImageView view;
    private final int index;

    public ImageMenuAction(EditorMenuImageView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public Unit invoke(Object clicked) {
        EditorMenuItem item = view.getMenuItem();
        // The callback is read on each click rather than kept, so the one the view holds at that
        // moment is the one called.
        EditorMenuCallback callback = view.getCallback();
        switch (index) {
            case 0 -> callback.onDuplicate(item);
            case 1 -> callback.onDelete(item);
            case 2 -> callback.onTransform(item);
            case 3 -> callback.onLock(item);
            case 4 -> callback.onShadow(item);
            case 5 -> callback.onOutline(item);
            case 6 -> callback.onReplace(item);
            // Index 7 and any unknown index reset the layer, so a bad index resets instead of
            // failing.
            default -> callback.onReset(item);
        }
        return Unit.INSTANCE;
    }
}
