package app.di;

import app.presenters.ChannelLogoPresenter;
import app.presenters.DetailCardPresenter;
import app.presenters.DetailPresenter2;
import app.presenters.HomeCardHoverPresenter;
import app.presenters.HomeCardModelChannelHoverPresenter;
import app.presenters.ImageCardPresenter;
import app.presenters.PaddedListRowPresenter;
import app.presenters.PosterPresenter;
import app.presenters.PresenterMap;
import app.tvguide.TvGuideAdapter;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import definitions.BeanDefinition;
import instances.BindingWrapper;
import modules.Module;
import qualifiers.Qualifier;
import functions.Function1;
import registry.Qualifiers;
import util.Unit;
import helpers.ContextHelper;

public final class UiModuleDefinitions extends Lambda implements Function1 {
    public static final UiModuleDefinitions INSTANCE = new UiModuleDefinitions();

    public UiModuleDefinitions() {
        super(1);
    }

    /**
     * Registers UI presenters and the TV guide adapter, all under the root qualifier. Every
     * definition here passes 2 as the last BeanDefinition argument, where DataModuleDefinitions
     * passes 1.
     */
    @Override
    public Object invoke(Object o) {
        Module $this$module = (Module) o;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        Qualifier rootQualifier = Qualifiers.rootQualifier;

        androidx.fragment.app.o_2.r(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(DetailPresenter2.class), null, FeatureFlagFactoryDefinition.INSTANCE, 2), $this$module);
        androidx.fragment.app.o_2.r(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(DetailCardPresenter.class), null, ExoPlayerDefinition2.INSTANCE, 2), $this$module);
        androidx.fragment.app.o_2.r(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ImageCardPresenter.class), null, ExoPlayerFactoryDefinition.INSTANCE, 2), $this$module);
        androidx.fragment.app.o_2.r(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ChannelLogoPresenter.class), null, FactoryServiceDefinition.INSTANCE, 2), $this$module);
        androidx.fragment.app.o_2.r(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(PosterPresenter.class), null, OptionalPlayerDefinition.instance, 2), $this$module);
        androidx.fragment.app.o_2.r(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(HomeCardHoverPresenter.class), null, ScreenFactoryDefinition.instance, 2), $this$module);
        androidx.fragment.app.o_2.r(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(HomeCardModelChannelHoverPresenter.class), null, PresenterFactoryDefinition.instance, 2), $this$module);
        // PresenterMap is registered twice: once without a name through
        // CategoryMapFactoryDefinition, and once as "HoverCard" through ContentAdapterMapFactory.
        // A lookup gets the second map only by passing that name.
        $this$module.a(new BindingWrapper(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(PresenterMap.class), null, CategoryMapFactoryDefinition.INSTANCE, 2)));
        // ContentAdapterMapFactory resolves HomeCardHoverPresenter and
        // HomeCardModelChannelHoverPresenter from the scope, so those two definitions above must
        // stay unqualified.
        androidx.fragment.app.o_2.r(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(PresenterMap.class), ContextHelper.named("HoverCard"), ContentAdapterMapFactory.INSTANCE, 2), $this$module);
        // PaddedListRowPresenter follows the same pattern: an unnamed default plus a variant named
        // "detail".
        $this$module.a(new BindingWrapper(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(PaddedListRowPresenter.class), null, HoverCardPresenterDefinition.INSTANCE, 2)));
        androidx.fragment.app.o_2.r(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(PaddedListRowPresenter.class), ContextHelper.named("detail"), DetailHoverCardPresenterDefinition.INSTANCE, 2), $this$module);
        androidx.fragment.app.o_2.r(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(TvGuideAdapter.class), null, PlaybackOptionsFactoryDefinition.INSTANCE, 2), $this$module);

        return Unit.INSTANCE;
    }
}
