/*
 * Index 14 casts the held activity to the premium screen and selects, in its adapter, the plan at
 * the position passed in.
 */
package actions;

import android.app.Activity;

import ixvelio.app.magiccut.screen.premium.PremiumPlanActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** An activity's actions: 14 selects the tapped plan (its position) on the premium screen. */
public final class ActivityAction implements Function1<Object, Unit> {
    private final Activity activity;
    private final int index;

    public ActivityAction(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public Unit invoke(Object value) {
        // Any other index fails only here, when invoked, so a wrong index chosen at construction
        // goes unnoticed until the action runs.
        if (index != 14) throw new IllegalArgumentException("Unknown action " + index);
        ((PremiumPlanActivity) activity).adapter.select((Integer) value);
        return Unit.INSTANCE;
    }
}
