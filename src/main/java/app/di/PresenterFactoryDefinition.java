/*
 * Koin definition that builds a HomeCardModelChannelHoverPresenter from the UiStateHolder and
 * ContentHolder in the calling scope. Each invoke constructs a new presenter, while the two
 * holders are whatever the container returns for those types.
 */
package app.di;

import app.presenters.HomeCardModelChannelHoverPresenter;
import app.tv.ContentHolder;
import app.tv.UiStateHolder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PresenterFactoryDefinition extends Lambda<HomeCardModelChannelHoverPresenter> implements Function2<Scope, ParametersHolder, HomeCardModelChannelHoverPresenter> {
    public static final PresenterFactoryDefinition INSTANCE = new PresenterFactoryDefinition();
    // The module definitions read this singleton as instance.
    public static final PresenterFactoryDefinition instance = INSTANCE;

    public PresenterFactoryDefinition() {
        super(2);
    }

    @Override
    public HomeCardModelChannelHoverPresenter invoke(Scope factory, ParametersHolder parametersHolder) {
        Scope factory2 = factory;
        Intrinsics.checkNotNullParameter(factory2, "$this$factory");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // ScreenFactoryDefinition resolves the same ContentHolder type, so if that holder is
        // defined as a singleton, both kinds of presenter work on one shared instance.
        return new HomeCardModelChannelHoverPresenter((UiStateHolder) factory2.get(Reflection.getOrCreateKotlinClass(UiStateHolder.class), null, null), (ContentHolder) factory2.get(Reflection.getOrCreateKotlinClass(ContentHolder.class), null, null));
    }
}
