/*
 * Creates a PreferredBitrate with no dependencies; it reads nothing from the scope or the
 * parameters, so each invocation returns a new default object.
 */
package app.di;

import app.player.youtube.PreferredBitrate;
import internal.Intrinsics;
import internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import functions.Function2;
import org.koin.core.scope.Scope;

public final class SingleObjectFactory extends Lambda implements Function2 {
    public static final SingleObjectFactory INSTANCE = new SingleObjectFactory();

    public SingleObjectFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        PreferredBitrate invoke;
        Scope factory = (Scope) o;
        ParametersHolder parametersHolder = (ParametersHolder) o2;
        Intrinsics.checkNotNullParameter(factory, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Whether callers share one instance depends on how this lambda is bound, since it
        // constructs a new object on every invoke.
        invoke = new PreferredBitrate();
        return invoke;
    }
}
