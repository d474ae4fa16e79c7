package editormenu;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Hands a menu's done click to its listener; the caller's index tells the menus apart and changes nothing. */
public final class ClickForwarder implements Function1<View, Unit> {
    private final View.OnClickListener listener;

    public ClickForwarder(int index, View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Unit invoke(View view) {
        listener.onClick(view);
        return Unit.INSTANCE;
    }
}
