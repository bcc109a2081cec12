/*
 * Fills a Koin module with the app's view-model bindings. invoke receives the module and registers
 * thirty view-model classes, each keyed by its class and paired with a shared lambda object that
 * builds it. Every binding uses the root scope qualifier, no name qualifier, no extra types and
 * the Factory kind. As a result, each request for one of these classes runs its lambda again and
 * yields a new instance. The lambda objects are shared INSTANCE fields, so each binding allocates
 * only its definition and its instance factory.
 */
package app.di;

import app.viewmodel.AppViewModel;
import app.viewmodel.ChannelCategoriesViewModel;
import app.viewmodel.ChannelCardsViewModel;
import app.viewmodel.ChannelListViewModel;
import app.viewmodel.CodecListViewModel;
import app.viewmodel.ContentListViewModel;
import app.viewmodel.DeviceRegionViewModel;
import app.viewmodel.FacebookLoginViewModel;
import app.viewmodel.GoogleLoginViewModel;
import app.viewmodel.HomeViewModel;
import app.viewmodel.LoginViewModel;
import app.viewmodel.MultivendorProviderViewModel;
import app.viewmodel.NotificationsViewModel;
import app.viewmodel.MacLoginViewModel;
import app.viewmodel.PlayerViewModel;
import app.viewmodel.PortalViewModel;
import app.viewmodel.PortalViewModel2;
import app.viewmodel.PreferencesViewModel;
import app.viewmodel.ProfileListViewModel;
import app.viewmodel.ProgramGuideViewModel;
import app.viewmodel.ProgramListViewModel;
import app.viewmodel.ProgramListViewModel2;
import app.viewmodel.ProviderViewModel;
import app.viewmodel.QrLoginViewModel;
import app.viewmodel.QrScanViewModel;
import app.viewmodel.RecommendationsViewModel;
import app.viewmodel.RecordingsViewModel;
import app.viewmodel.SearchViewModel;
import app.viewmodel.SessionViewModel;
import app.viewmodel.VodViewModel;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;

/**
 * Stands as a one-argument Kotlin function so it can be passed where a module-configuring block is
 * expected. AppModules calls invoke on it with a fresh module.
 */
public final class AppModulesDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * Shared instance with no state. invoke keeps no fields, so the same object can configure any
     * number of modules, and each call adds the same thirty bindings.
     */
    public static final AppModulesDefinition INSTANCE = new AppModulesDefinition();

    public AppModulesDefinition() {
        // The argument 1 is the function arity, matching the single receiver that invoke takes.
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        // The receiver must be a Koin Module. Any other object fails this cast with
        // ClassCastException before anything is registered.
        Module module = (Module) receiver;
        se.i_2.f(module, "$this$module");

        // ViewModels

        HomeViewModelDefinition function2 = HomeViewModelDefinition.INSTANCE;
        // Fetched once and reused for every binding below. This places all thirty in the root
        // scope rather than a named scope, so they resolve from the global container without
        // opening a scope.
        StringQualifier qualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // Each registration wraps the lambda in a BeanDefinition whose arguments are, in order:
        // the scope qualifier, the requested class, the name qualifier (null here), the builder,
        // the kind, and the extra types it also answers to (none). FactoryInstanceFactory calls
        // the builder on every get. indexPrimaryType files it under a key made from the class, the
        // null qualifier and the scope qualifier. Callers look a binding up by that class, so the
        // class argument, not the lambda's name, decides which lambda runs: asking for
        // ProgramListViewModel runs HomeViewModelDefinition.
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProgramListViewModel.class), null, function2, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        SettingsViewModelDefinition2 settingsViewModelDefinition2 = SettingsViewModelDefinition2.INSTANCE;
        // Same pattern: a request for AppViewModel runs SettingsViewModelDefinition2. Because the
        // kind is Factory, two requests give two separate instances.
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(AppViewModel.class), null, settingsViewModelDefinition2, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        LauncherViewModelDefinition launcherViewModelDefinition = LauncherViewModelDefinition.INSTANCE;
        // ProgramListViewModel2 is a different class from ProgramListViewModel, so it gets its own
        // key and its own builder, LauncherViewModelDefinition. The two bindings never share
        // instances.
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProgramListViewModel2.class), null, launcherViewModelDefinition, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        ViewModelFactory viewModelFactory = ViewModelFactory.INSTANCE;
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ChannelCategoriesViewModel.class), null, viewModelFactory, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        MainViewModelFactory mainViewModelFactory = MainViewModelFactory.INSTANCE;
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ChannelListViewModel.class), null, mainViewModelFactory, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        LoginViewModelDefinition loginViewModelDefinition = LoginViewModelDefinition.INSTANCE;
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PreferencesViewModel.class), null, loginViewModelDefinition, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        PlayerViewModelDefinition playerViewModelDefinition = PlayerViewModelDefinition.INSTANCE;
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SessionViewModel.class), null, playerViewModelDefinition, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        DetailViewModelDefinition detailViewModelDefinition = DetailViewModelDefinition.INSTANCE;
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(DeviceRegionViewModel.class), null, detailViewModelDefinition, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        SearchViewModelDefinition searchViewModelDefinition = SearchViewModelDefinition.INSTANCE;
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ChannelCardsViewModel.class), null, searchViewModelDefinition, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        ViewModelFactory2 viewModelFactory2 = ViewModelFactory2.INSTANCE;
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(FacebookLoginViewModel.class), null, viewModelFactory2, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        PlaybackViewModelDefinition playbackViewModelDefinition = PlaybackViewModelDefinition.INSTANCE;
        // PortalViewModel2 and PortalViewModel, registered further down with
        // PortalViewModelFactory, are likewise separate keys with separate builders.
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PortalViewModel2.class), null, playbackViewModelDefinition, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        ChannelListViewModelDefinition channelListViewModelDefinition = ChannelListViewModelDefinition.INSTANCE;
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(GoogleLoginViewModel.class), null, channelListViewModelDefinition, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        SettingsViewModelDefinition settingsViewModelDefinition = SettingsViewModelDefinition.INSTANCE;
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(HomeViewModel.class), null, settingsViewModelDefinition, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        LoginSettingsDefinition loginSettingsDefinition = LoginSettingsDefinition.INSTANCE;
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LoginViewModel.class), null, loginSettingsDefinition, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        PhoneLoginViewModelFactory phoneLoginViewModelFactory = PhoneLoginViewModelFactory.INSTANCE;
        // MacLoginViewModel is built by PhoneLoginViewModelFactory, which reads the MAC address
        // list from NetworkMonitor at build time. Each new instance therefore sees the list as it
        // is at that moment.
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MacLoginViewModel.class), null, phoneLoginViewModelFactory, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        PortalViewModelFactory portalViewModelFactory = PortalViewModelFactory.INSTANCE;
        // Its builder, PortalViewModelFactory, takes the Portal from the parameters sent with the
        // request, so code asking for PortalViewModel has to pass one. The builders for
        // MacLoginViewModel and MultivendorProviderViewModel read no parameters.
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PortalViewModel.class), null, portalViewModelFactory, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        MultivendorProviderViewModelFactory multivendorProviderViewModelFactory = MultivendorProviderViewModelFactory.INSTANCE;
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(MultivendorProviderViewModel.class), null, multivendorProviderViewModelFactory, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        ChannelViewModelDefinition channelViewModelDefinition = ChannelViewModelDefinition.INSTANCE;
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ContentListViewModel.class), null, channelViewModelDefinition, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        MainViewModelDefinition2 mainViewModelDefinition2 = MainViewModelDefinition2.INSTANCE;
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NotificationsViewModel.class), null, mainViewModelDefinition2, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        ProviderViewModelDefinition providerViewModelDefinition = ProviderViewModelDefinition.INSTANCE;
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProfileListViewModel.class), null, providerViewModelDefinition, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        DetailViewModelDefinition2 detailViewModelDefinition2 = DetailViewModelDefinition2.INSTANCE;
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProviderViewModel.class), null, detailViewModelDefinition2, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        WatchlistViewModelDefinition watchlistViewModelDefinition = WatchlistViewModelDefinition.INSTANCE;
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(QrScanViewModel.class), null, watchlistViewModelDefinition, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        SearchViewModelDefinition2 searchViewModelDefinition2 = SearchViewModelDefinition2.INSTANCE;
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(QrLoginViewModel.class), null, searchViewModelDefinition2, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        HomeViewModelDefinition2 homeViewModelDefinition2 = HomeViewModelDefinition2.INSTANCE;
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecordingsViewModel.class), null, homeViewModelDefinition2, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        PlaybackViewModelDefinition2 playbackViewModelDefinition2 = PlaybackViewModelDefinition2.INSTANCE;
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SearchViewModel.class), null, playbackViewModelDefinition2, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        SimpleViewModelDefinition simpleViewModelDefinition = SimpleViewModelDefinition.INSTANCE;
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CodecListViewModel.class), null, simpleViewModelDefinition, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        ChannelListViewModelDefinition2 channelListViewModelDefinition2 = ChannelListViewModelDefinition2.INSTANCE;
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProgramGuideViewModel.class), null, channelListViewModelDefinition2, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        PlayerViewModelDefinition2 playerViewModelDefinition2 = PlayerViewModelDefinition2.INSTANCE;
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PlayerViewModel.class), null, playerViewModelDefinition2, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        ViewModelLongDefinition viewModelLongDefinition = ViewModelLongDefinition.INSTANCE;
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(VodViewModel.class), null, viewModelLongDefinition, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        MainViewModelDefinition mainViewModelDefinition = MainViewModelDefinition.INSTANCE;
        // Registration order does not affect lookup, since each binding has its own key. A new
        // binding can go anywhere in this list as long as its class is not already listed, so that
        // its key stays distinct.
        module.indexPrimaryType(new FactoryInstanceFactory<>(new BeanDefinition<>(qualifier, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecommendationsViewModel.class), null, mainViewModelDefinition, Kind.Factory, kotlin.collections.CollectionsKt.emptyList())));

        // Kotlin's Unit is returned because Function1 must return a value. The module has already
        // been changed in place, so the result carries nothing.
        return kotlin.Unit.INSTANCE;
    }
}
