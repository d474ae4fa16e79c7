package androidx.compose.ui.platform;

import ixvelio.app.magiccut.customview.ColorEpoxyController;
import ixvelio.app.magiccut.screen.editor.main.menu.main.EditorMainMenuEpoxyController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The editor's shared lambdas: z does nothing once a menu is shown; y and B make a colour list's controller, A the layer list's. */
public final class b1_2 {
    public static final Function0<Unit> z = () -> Unit.INSTANCE;
    public static final Function0<ColorEpoxyController> y = ColorEpoxyController::new;
    public static final Function0<EditorMainMenuEpoxyController> A = EditorMainMenuEpoxyController::new;
    public static final Function0<ColorEpoxyController> B = ColorEpoxyController::new;

    private b1_2() {
    }
}
