/*
 * Forwards a click on one of the layer list's buttons to the matching callback of the main menu
 * view; the clicked view itself is not used.
 */
package editormenu;

import android.view.View;

import ixvelio.app.magiccut.screen.editor.main.menu.EditorMenuMainView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The layer list's buttons by index: 0 resize, 1 add text, 2 insert. */
public final class MainMenuAction implements Function1<View, Unit> {
    private final EditorMenuMainView view;
    private final int index;

    public MainMenuAction(EditorMenuMainView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public Unit invoke(View clicked) {
        switch (index) {
            case 0 -> view.getResizeCallback().invoke();
            case 1 -> view.getAddTextCallback().invoke();
            // Index 2 and any unknown index run insert.
            default -> view.getInsertCallback().invoke();
        }
        return Unit.INSTANCE;
    }
}
