package androidx.compose.ui.platform;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The editor's shared lambdas: z does nothing once a menu is shown. */
public final class b1_2 {
    public static final Function0<Unit> z = () -> Unit.INSTANCE;

    private b1_2() {
    }
}
