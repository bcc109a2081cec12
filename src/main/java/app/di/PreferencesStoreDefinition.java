/*
 * Returns a new SignalHub on each invocation without resolving anything from the scope; whether
 * callers share one instance depends on how this definition is registered.
 */
package app.di;

import analytics.SignalHub;
import internal.Intrinsics;
import internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import re.Function2;
import org.koin.core.scope.Scope;

public final class PreferencesStoreDefinition extends Lambda implements Function2 {

    public static final PreferencesStoreDefinition INSTANCE = new PreferencesStoreDefinition();

    public PreferencesStoreDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope single = (Scope) o;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter((ParametersHolder) o1, "it");

        // SignalHub takes no constructor arguments, so this definition needs no other binding to
        // exist first.
        return new SignalHub();
    }


}
