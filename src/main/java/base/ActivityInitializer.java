/*
 * Supplies an activity's lazily built value on first use: index 8 resolves the premium screen's
 * view model through Koin, tied to the activity's own ViewModelProvider so the same instance is
 * returned while that activity's view model store lives.
 */
package base;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.viewmodel.ViewModelParameter;
import org.koin.androidx.viewmodel.ViewModelResolverKt;

import premiumplan.PremiumPlanViewModel;

/** Builds an activity's lazy values: 8 the premium screen's view model, from Koin. */
public final class ActivityInitializer implements Function0<Object> {
    private final ComponentActivity activity;
    private final int index;

    public ActivityInitializer(ComponentActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public Object invoke() {
        // Other indexes throw, so a wrong index surfaces only when the lazy value is first read.
        if (index != 8) throw new IllegalArgumentException("Unknown lazy value " + index);
        ViewModelParameter<PremiumPlanViewModel> parameter = new ViewModelParameter<>(
                JvmClassMappingKt.getKotlinClass(PremiumPlanViewModel.class), null, null, null, activity, null);
        // The factory is picked from the activity's Koin scope, so the view model's own
        // dependencies come from that same scope.
        ViewModelProvider.Factory factory = ViewModelResolverKt.pickFactory(
                AndroidKoinScopeExtKt.getKoinScope(activity), parameter);
        return ViewModelResolverKt.resolveInstance(new ViewModelProvider(activity, factory), parameter);
    }
}
