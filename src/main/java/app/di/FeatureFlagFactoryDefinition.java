package app.di;

import app.presenters.DetailPresenter2;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Each call builds a new DetailPresenter2. The first definition parameter is its recordings-mode
 * flag, as the detail screen passes it.
 */
public final class FeatureFlagFactoryDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final FeatureFlagFactoryDefinition INSTANCE = new FeatureFlagFactoryDefinition();

    public FeatureFlagFactoryDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object arguments) {
        Scope factory = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) arguments;
        se.i_2.f(factory, "$this$factory");
        se.i_2.f(it, "<name for destructuring parameter 0>");
        Boolean recordingsMode = (Boolean) it.elementAt(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Boolean.class));
        return new DetailPresenter2(recordingsMode.booleanValue());
    }
}
