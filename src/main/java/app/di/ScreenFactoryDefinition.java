/*
 * Koin definition that builds a HomeCardHoverPresenter around the ContentHolder found in the
 * calling scope, making a new presenter on each invoke.
 */
package app.di;

import app.presenters.HomeCardHoverPresenter;
import app.tv.ContentHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ScreenFactoryDefinition extends Lambda<HomeCardHoverPresenter> implements Function2<Scope, ParametersHolder, HomeCardHoverPresenter> {
    public static final ScreenFactoryDefinition INSTANCE = new ScreenFactoryDefinition();
    // The module definitions read this singleton as instance.
    public static final ScreenFactoryDefinition instance = INSTANCE;

    public ScreenFactoryDefinition() {
        super(2);
    }

    @Override
    public HomeCardHoverPresenter invoke(Scope factory, ParametersHolder parametersHolder) {
        Scope factory2 = factory;
        Intrinsics.checkNotNullParameter(factory2, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Only ContentHolder is needed here, unlike PresenterFactoryDefinition, which also
        // resolves a UiStateHolder; if ContentHolder is not registered, this get throws.
        return new HomeCardHoverPresenter((ContentHolder) factory2.get(Reflection.getOrCreateKotlinClass(ContentHolder.class), null, null));
    }
}
