/*
 * Builds the account screen's view model from the customer, profile and vendor dependencies, plus
 * two flags and the default dispatcher. The flags are computed at build time: one from a boolean
 * resource and one from a string comparison.
 */
package app.di;

import analytics.ProfileStore;
import app.repository.CustomerRepository;
import app.repository.VendorRepository;
import app.viewmodel.ProgramListViewModel;
import br.darkflix.darkflixplus.tv.R;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the account screen's ProgramListViewModel. The log-in entry follows provider_allowed; the DVB
 * region entry is offered only by the launcher build.
 */
public final class HomeViewModelDefinition extends Lambda<ProgramListViewModel> implements Function2<Scope, ParametersHolder, ProgramListViewModel> {
    public static final HomeViewModelDefinition INSTANCE = new HomeViewModelDefinition();

    public HomeViewModelDefinition() {
        super(2);
    }

    @Override
    public ProgramListViewModel invoke(Scope viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // provider_allowed is read from resources each time the view model is built. The second
        // flag compares the flavour string with "Launcher" ignoring case; with the string shown it
        // is false, so the region entry is not offered. The repositories and profile store are
        // resolved by type with no qualifier.
        return new ProgramListViewModel((CustomerRepository) viewModel.get(Reflection.getOrCreateKotlinClass(CustomerRepository.class), null, null), ModuleExtKt.androidContext(viewModel).getResources().getBoolean(R.bool.provider_allowed), "exampleGooglePlayStore".equalsIgnoreCase("Launcher"), (ProfileStore) viewModel.get(Reflection.getOrCreateKotlinClass(ProfileStore.class), null, null), (VendorRepository) viewModel.get(Reflection.getOrCreateKotlinClass(VendorRepository.class), null, null), Dispatchers.getDefault());
    }
}
