/*
 * Koin definition that returns a new HeaderInterceptor built without any dependencies.
 */
package app.di;

import app.player.HeaderInterceptor;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class SimpleServiceDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final SimpleServiceDefinition INSTANCE = new SimpleServiceDefinition();

    public SimpleServiceDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object arguments) {
        Scope single = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) arguments;
        se.i_2.f(single, "$this$single");
        se.i_2.f(it, "it");
        // Nothing is looked up, so this definition never depends on other registrations.
        return new HeaderInterceptor();
    }
}
