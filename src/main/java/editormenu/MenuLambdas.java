package editormenu;

import ixvelio.app.magiccut.customview.ColorEpoxyController;
import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMainMenuEpoxyController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The editor's shared lambdas: one that does nothing once a menu is shown, and the makers of a colour list's and the layer list's controllers. */
public final class MenuLambdas {
    public static final Function0<Unit> NOTHING = () -> Unit.INSTANCE;
    public static final Function0<ColorEpoxyController> COLOR_CONTROLLER = ColorEpoxyController::new;
    public static final Function0<EditorMainMenuEpoxyController> LAYER_CONTROLLER = EditorMainMenuEpoxyController::new;

    private MenuLambdas() {
    }
}
