/*
 * Turns a background-menu event into the editor callback chosen by index, passing the item the
 * menu shows at the moment of the call.
 */
package editormenu;

import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuBackgroundView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The background menu's actions by index: 0 replace, 1 transform, 2 lock, 3 delete, 4 the colour picked. */
public final class BackgroundMenuAction implements Function1<Object, Unit> {
    private final EditorMenuBackgroundView view;
    private final int index;

    public BackgroundMenuAction(EditorMenuBackgroundView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public Unit invoke(Object value) {
        EditorMenuItem item = view.getMenuItem();
        switch (index) {
            case 0 -> view.getCallback().onReplace(item);
            case 1 -> view.getCallback().onTransform(item);
            case 2 -> view.getCallback().onLock(item);
            case 3 -> view.getCallback().onDelete(item);
            // The default covers 4 and any unknown index: the value goes to the replace-colour
            // callback, while cases 0 to 3 ignore it.
            default -> view.getReplaceColorCallback().invoke(value);
        }
        return Unit.INSTANCE;
    }
}
