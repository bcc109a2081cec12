/*
 * Module body that registers the UI presenters, adapters and presenter maps as Koin factory
 * definitions in the root scope. Unlike the data module, every binding here uses
 * FactoryInstanceFactory, so each lookup runs its lambda again and returns a new object; nothing
 * is cached or created eagerly. Two classes are bound twice, once unqualified and once under a
 * name, and callers choose between them by passing the matching qualifier. UiModuleHolder applies
 * this body once to a fresh Module.
 */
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
import preview.PreviewViewModel;
import app.tvguide.TvGuideAdapter;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import functions.Function1;
import org.koin.core.registry.ScopeRegistry;
import kotlin.Unit;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.qualifier.QualifierKt;

public final class UiModuleDefinitions extends Lambda implements Function1 {
    public static final UiModuleDefinitions INSTANCE = new UiModuleDefinitions();

    public UiModuleDefinitions() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Module $this$module = (Module) o;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        // These bindings use the root scope qualifier, just as the data singletons do, so a
        // factory lambda here can pull those singletons.
        Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();

        // Because of the factory kind, each request gets its own presenter instance, so no two
        // lookups share presenter state.
        $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(DetailPresenter2.class), null, FeatureFlagFactoryDefinition.INSTANCE, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(DetailCardPresenter.class), null, ExoPlayerDefinition2.INSTANCE, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ImageCardPresenter.class), null, ExoPlayerFactoryDefinition.INSTANCE, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ChannelLogoPresenter.class), null, FactoryServiceDefinition.INSTANCE, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(PosterPresenter.class), null, OptionalPlayerDefinition.instance, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(HomeCardHoverPresenter.class), null, ScreenFactoryDefinition.instance, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(HomeCardModelChannelHoverPresenter.class), null, PresenterFactoryDefinition.instance, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // CategoryMapFactoryDefinition builds this unqualified PresenterMap and is also the lambda
        // behind the next two bindings; a lookup of any of the three classes calls it again.
        $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(PresenterMap.class), null, CategoryMapFactoryDefinition.INSTANCE, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // The rows fragments ask for the same map, built from their preview player, as PreviewViewModel.
        $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(PreviewViewModel.class), null, CategoryMapFactoryDefinition.INSTANCE, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // The search screen asks for it as SearchResultsViewModel.
        $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(app.presenters.SearchResultsViewModel.class), null, CategoryMapFactoryDefinition.INSTANCE, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // This second PresenterMap binding is keyed by the "HoverCard" name: a lookup with that
        // qualifier gets the ContentAdapterMapFactory map, while an unqualified lookup gets the
        // map above.
        $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(PresenterMap.class), QualifierKt.named("HoverCard"), ContentAdapterMapFactory.INSTANCE, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(PaddedListRowPresenter.class), null, HoverCardPresenterDefinition.INSTANCE, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // PaddedListRowPresenter likewise has an unqualified binding and a "detail" one; they are
        // separate keys, so neither replaces the other.
        $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(PaddedListRowPresenter.class), QualifierKt.named("detail"), DetailHoverCardPresenterDefinition.INSTANCE, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));
        // TvGuideAdapter is a factory too, so each request for it receives a new adapter.
        $this$module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(TvGuideAdapter.class), null, PlaybackOptionsFactoryDefinition.INSTANCE, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        // Returns Unit; the effect is the populated module.
        return Unit.INSTANCE;
    }
}
