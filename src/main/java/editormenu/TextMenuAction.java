/*
 * Maps a text-menu event to the editor callback chosen by index, for the menu's current item; only
 * the colour action uses the event's value.
 */
package editormenu;

import callbacks.EditorMenuCallback;

import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The text menu's actions by index: 0 the colour picked, 1 reset, 2 edit text, 3 style, 4 alignment,
 * 5 transform, 6 duplicate, 7 delete, 8 shadow, 9 outline, 10 lock.
 */
public final class TextMenuAction implements Function1<Object, Unit> {
    private final EditorMenuTextView view;
    private final int index;

    public TextMenuAction(EditorMenuTextView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public Unit invoke(Object value) {
        EditorMenuItem item = view.getMenuItem();
        EditorMenuCallback callback = view.getCallback();
        switch (index) {
            // The colour goes to the separate colour callback as an int; a value that is not an
            // Integer throws ClassCastException, and null throws on unboxing.
            case 0 -> view.getColorCallback().onColor(item, (Integer) value);
            case 1 -> callback.onReset(item);
            case 2 -> callback.onEditText(item);
            case 3 -> callback.onStyle(item);
            case 4 -> callback.onAlignment(item);
            case 5 -> callback.onTransform(item);
            case 6 -> callback.onDuplicate(item);
            case 7 -> callback.onDelete(item);
            case 8 -> callback.onShadow(item);
            case 9 -> callback.onOutline(item);
            // Index 10 and any unknown index go to onLock.
            default -> callback.onLock(item);
        }
        return Unit.INSTANCE;
    }
}
