/*
 * Koin definition that returns the app's plain SharedPreferences file named app_preferences,
 * opened through the Android context held by Koin.
 */
package app.di;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SharedPreferencesDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final SharedPreferencesDefinition INSTANCE = new SharedPreferencesDefinition();

    public SharedPreferencesDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object arguments) {
        Scope single = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) arguments;
        se.i_2.f(single, "$this$single");
        se.i_2.f(it, "it");
        // Mode 0 is Context.MODE_PRIVATE; Android returns the same cached instance for a given
        // name within the process, so repeated calls share one object.
        return ModuleExtKt.androidContext(single).getSharedPreferences("app_preferences", 0);
    }
}
