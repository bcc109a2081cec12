package app.di;

import app.viewmodel.AppViewModel;
import app.viewmodel.CategoriesViewModel;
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
import app.viewmodel.PhoneLoginViewModel;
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

/**
 * Fills a module with the view model registrations. The shared INSTANCE lets AppModules apply it
 * once while building appModule.
 */
public final class AppModulesDefinition extends se.j_2 implements re.l_2 {

    public static final AppModulesDefinition INSTANCE = new AppModulesDefinition();

    public AppModulesDefinition() {
        // The 1 here matches the one-argument b below; the two-argument factories in this package
        // pass 2 and implement p instead.
        super(1);
    }

    @Override
    public final Object b(Object receiver) {
        // The receiver must be the module being filled; any other type fails this cast with a
        // ClassCastException.
        og.a_2 module = (og.a_2) receiver;
        se.i_2.f(module, "$this$module");

        // ViewModels

        HomeViewModelDefinition function2 = HomeViewModelDefinition.INSTANCE;
        // Every registration below reuses this one qualifier, so the view model classes are told
        // apart only by their class literals.
        qg.b_2 qualifier = rg.b_2.e;
        // Factory variable names do not follow the classes they build: the class literal decides
        // the binding. Here HomeViewModelDefinition supplies ProgramListViewModel. Every entry
        // keeps the same shape of qualifier, class, null, factory and 2, so adding a view model
        // means changing only the class and the factory.
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(ProgramListViewModel.class), null, function2, 2), module);

        SettingsViewModelDefinition2 settingsViewModelDefinition2 = SettingsViewModelDefinition2.INSTANCE;
        // SettingsViewModelDefinition2 supplies AppViewModel, while SettingsViewModelDefinition
        // further down supplies HomeViewModel. Check the literal, not the name, before moving a
        // line.
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(AppViewModel.class), null, settingsViewModelDefinition2, 2), module);

        LauncherViewModelDefinition launcherViewModelDefinition = LauncherViewModelDefinition.INSTANCE;
        // LauncherViewModelDefinition supplies the second program list view model, separate from
        // the one bound above.
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(ProgramListViewModel2.class), null, launcherViewModelDefinition, 2), module);

        ViewModelFactory viewModelFactory = ViewModelFactory.INSTANCE;
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(CategoriesViewModel.class), null, viewModelFactory, 2), module);

        MainViewModelFactory mainViewModelFactory = MainViewModelFactory.INSTANCE;
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(ChannelListViewModel.class), null, mainViewModelFactory, 2), module);

        LoginViewModelDefinition loginViewModelDefinition = LoginViewModelDefinition.INSTANCE;
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(PreferencesViewModel.class), null, loginViewModelDefinition, 2), module);

        PlayerViewModelDefinition playerViewModelDefinition = PlayerViewModelDefinition.INSTANCE;
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(SessionViewModel.class), null, playerViewModelDefinition, 2), module);

        DetailViewModelDefinition detailViewModelDefinition = DetailViewModelDefinition.INSTANCE;
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(DeviceRegionViewModel.class), null, detailViewModelDefinition, 2), module);

        SearchViewModelDefinition searchViewModelDefinition = SearchViewModelDefinition.INSTANCE;
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(ChannelCardsViewModel.class), null, searchViewModelDefinition, 2), module);

        ViewModelFactory2 viewModelFactory2 = ViewModelFactory2.INSTANCE;
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(FacebookLoginViewModel.class), null, viewModelFactory2, 2), module);

        PlaybackViewModelDefinition playbackViewModelDefinition = PlaybackViewModelDefinition.INSTANCE;
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(PortalViewModel2.class), null, playbackViewModelDefinition, 2), module);

        ChannelListViewModelDefinition channelListViewModelDefinition = ChannelListViewModelDefinition.INSTANCE;
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(GoogleLoginViewModel.class), null, channelListViewModelDefinition, 2), module);

        SettingsViewModelDefinition settingsViewModelDefinition = SettingsViewModelDefinition.INSTANCE;
        // SettingsViewModelDefinition supplies HomeViewModel, even though a factory named
        // HomeViewModelDefinition exists above.
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(HomeViewModel.class), null, settingsViewModelDefinition, 2), module);

        LoginSettingsDefinition loginSettingsDefinition = LoginSettingsDefinition.INSTANCE;
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(LoginViewModel.class), null, loginSettingsDefinition, 2), module);

        PhoneLoginViewModelFactory phoneLoginViewModelFactory = PhoneLoginViewModelFactory.INSTANCE;
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(PhoneLoginViewModel.class), null, phoneLoginViewModelFactory, 2), module);

        PortalViewModelFactory portalViewModelFactory = PortalViewModelFactory.INSTANCE;
        // PortalViewModelFactory reads a Portal from its first parameter, so PortalViewModel must
        // always be requested with that parameter supplied.
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(PortalViewModel.class), null, portalViewModelFactory, 2), module);

        MultivendorProviderViewModelFactory multivendorProviderViewModelFactory = MultivendorProviderViewModelFactory.INSTANCE;
        // The multivendor view model reuses the SectionRepository singleton, so it shares that
        // repository's state with other users.
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(MultivendorProviderViewModel.class), null, multivendorProviderViewModelFactory, 2), module);

        ChannelViewModelDefinition channelViewModelDefinition = ChannelViewModelDefinition.INSTANCE;
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(ContentListViewModel.class), null, channelViewModelDefinition, 2), module);

        MainViewModelDefinition2 mainViewModelDefinition2 = MainViewModelDefinition2.INSTANCE;
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(NotificationsViewModel.class), null, mainViewModelDefinition2, 2), module);

        ProviderViewModelDefinition providerViewModelDefinition = ProviderViewModelDefinition.INSTANCE;
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(ProfileListViewModel.class), null, providerViewModelDefinition, 2), module);

        DetailViewModelDefinition2 detailViewModelDefinition2 = DetailViewModelDefinition2.INSTANCE;
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(ProviderViewModel.class), null, detailViewModelDefinition2, 2), module);

        WatchlistViewModelDefinition watchlistViewModelDefinition = WatchlistViewModelDefinition.INSTANCE;
        // WatchlistViewModelDefinition supplies QrScanViewModel; no watchlist class is registered
        // here.
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(QrScanViewModel.class), null, watchlistViewModelDefinition, 2), module);

        SearchViewModelDefinition2 searchViewModelDefinition2 = SearchViewModelDefinition2.INSTANCE;
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(QrLoginViewModel.class), null, searchViewModelDefinition2, 2), module);

        HomeViewModelDefinition2 homeViewModelDefinition2 = HomeViewModelDefinition2.INSTANCE;
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(RecordingsViewModel.class), null, homeViewModelDefinition2, 2), module);

        PlaybackViewModelDefinition2 playbackViewModelDefinition2 = PlaybackViewModelDefinition2.INSTANCE;
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(SearchViewModel.class), null, playbackViewModelDefinition2, 2), module);

        SimpleViewModelDefinition simpleViewModelDefinition = SimpleViewModelDefinition.INSTANCE;
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(CodecListViewModel.class), null, simpleViewModelDefinition, 2), module);

        ChannelListViewModelDefinition2 channelListViewModelDefinition2 = ChannelListViewModelDefinition2.INSTANCE;
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(ProgramGuideViewModel.class), null, channelListViewModelDefinition2, 2), module);

        PlayerViewModelDefinition2 playerViewModelDefinition2 = PlayerViewModelDefinition2.INSTANCE;
        // PlayerViewModelDefinition2 supplies PlayerViewModel, while PlayerViewModelDefinition
        // supplies SessionViewModel.
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(PlayerViewModel.class), null, playerViewModelDefinition2, 2), module);

        ViewModelLongDefinition viewModelLongDefinition = ViewModelLongDefinition.INSTANCE;
        // ViewModelLongDefinition supplies VodViewModel.
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(VodViewModel.class), null, viewModelLongDefinition, 2), module);

        MainViewModelDefinition mainViewModelDefinition = MainViewModelDefinition.INSTANCE;
        androidx.fragment.app.o_2.r(new kg.a_2<>(qualifier, se.t_2.a(RecommendationsViewModel.class), null, mainViewModelDefinition, 2), module);

        return fe.i_2.a;
    }
}
