/*
 * Index 3 fetches the subscription repository from the activity's Koin scope on demand; the app
 * module declares it as a single instance, so each caller gets the same one.
 */
package di;

import android.app.Activity;

import ixvelio.app.magiccut.repository.SubscriptionRepository;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

/** Fetches an activity's dependencies from Koin: 3 the subscription repository. */
public final class DependencyInitializer implements Function0<Object> {
    private final Activity activity;
    private final int index;

    public DependencyInitializer(Activity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public Object invoke() {
        // Other indexes throw only when the value is first requested.
        if (index != 3) throw new IllegalArgumentException("Unknown dependency " + index);
        return AndroidKoinScopeExtKt.getKoinScope(activity)
                .get(JvmClassMappingKt.getKotlinClass(SubscriptionRepository.class), null, null);
    }
}
