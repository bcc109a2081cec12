/*
 * Koin definition that returns a new ChannelLogoPresenter on every call; the scope and parameters
 * are checked but the presenter takes nothing from them.
 */
package app.di;

import app.presenters.ChannelLogoPresenter;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class FactoryServiceDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final FactoryServiceDefinition INSTANCE = new FactoryServiceDefinition();

    public FactoryServiceDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object arguments) {
        Scope factory = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) arguments;
        se.i_2.f(factory, "$this$factory");
        se.i_2.f(it, "it");
        // No lookups happen, so this definition never depends on other registrations.
        return new ChannelLogoPresenter();
    }
}
