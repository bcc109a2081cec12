/*
 * Koin view-model definition for the channel list screen. The four repositories it resolves are
 * singletons in DataModuleDefinitions, so every ChannelListViewModel it creates shares the same
 * repository objects. The Default dispatcher gives the view model a CPU-bound pool for its
 * background work.
 */
package app.di;

import app.repository.ChannelRepository;
import app.repository.EventRepository;
import app.repository.ProfileRepository;
import app.repository.VendorRepository;
import app.viewmodel.ChannelListViewModel;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import functions.Function2;
import org.koin.core.scope.Scope;

public final class MainViewModelFactory extends Lambda implements Function2 {
    public static final MainViewModelFactory INSTANCE = new MainViewModelFactory();

    public MainViewModelFactory() {
        super(2);
    }

    /**
     * Creates a new ChannelListViewModel on every call. The arguments must stay in constructor
     * order: channel, event, profile and vendor repositories, then Dispatchers.getDefault(). All four repositories
     * are looked up without a qualifier.
     */
    @Override
    public Object invoke(Object o, Object o2) {
        ChannelListViewModel invoke;
        Scope viewModel = (Scope) o;
        ParametersHolder it = (ParametersHolder) o2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // If any of the four lookups throws, the arguments already evaluated are discarded and no
        // view model is created.
        invoke = new ChannelListViewModel((ChannelRepository) viewModel.get(Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, null), (EventRepository) viewModel.get(Reflection.getOrCreateKotlinClass(EventRepository.class), null, null), (ProfileRepository) viewModel.get(Reflection.getOrCreateKotlinClass(ProfileRepository.class), null, null), (VendorRepository) viewModel.get(Reflection.getOrCreateKotlinClass(VendorRepository.class), null, null), kotlinx.coroutines.Dispatchers.getDefault());
        return invoke;
    }
}
