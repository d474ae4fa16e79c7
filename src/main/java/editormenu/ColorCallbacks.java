package editormenu;

import android.view.View;

import ixvelio.app.magiccut.customview.ColorEpoxyController;

import kotlin.jvm.functions.Function1;

/** Hands the colour picked in a menu's colour list to the menu's colour action. */
public final class ColorCallbacks implements ColorEpoxyController.Callbacks {
    private final Function1<Object, ?> action;

    public ColorCallbacks(Function1<Object, ?> action, View menu) {
        this.action = action;
    }

    @Override
    public void onColorSelected(int color) {
        action.invoke(color);
    }
}
