package app.di;

import app.repository.ChannelRepository;
import app.repository.EventRepository;
import app.repository.ProfileRepository;
import app.repository.VendorRepository;
import app.viewmodel.ChannelListViewModel;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import parameters.ParametersHolder;
import functions.Function2;
import scopes.Scope;

public final class MainViewModelFactory extends Lambda implements Function2 {
    public static final MainViewModelFactory INSTANCE = new MainViewModelFactory();

    public MainViewModelFactory() {
        super(2);
    }

    /**
     * Creates a new ChannelListViewModel on every call. The arguments must stay in constructor
     * order: channel, event, profile and vendor repositories, then l0_2.a. All four repositories
     * are looked up without a qualifier.
     */
    @Override
    public Object invoke(Object o, Object o2) {
        ChannelListViewModel invoke;
        Scope viewModel = (Scope) o;
        ParametersHolder it = (ParametersHolder) o2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        invoke = new ChannelListViewModel((ChannelRepository) viewModel.a(null, Reflection.getOrCreateKotlinClass(ChannelRepository.class), null), (EventRepository) viewModel.a(null, Reflection.getOrCreateKotlinClass(EventRepository.class), null), (ProfileRepository) viewModel.a(null, Reflection.getOrCreateKotlinClass(ProfileRepository.class), null), (VendorRepository) viewModel.a(null, Reflection.getOrCreateKotlinClass(VendorRepository.class), null), kotlinx.coroutines.l0_2.a);
        return invoke;
    }
}
