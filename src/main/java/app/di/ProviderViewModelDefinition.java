/*
 * Koin viewModel definition: invoke resolves the ProfileRepository and hands it, with the Default
 * dispatcher, to a new ProfileListViewModel. The parameters holder is unused.
 */
package app.di;

import app.repository.ProfileRepository;
import app.viewmodel.ProfileListViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a ProfileListViewModel over the ProfileRepository single.
 */
public final class ProviderViewModelDefinition extends Lambda<ProfileListViewModel> implements Function2<Scope, ParametersHolder, ProfileListViewModel> {
    public static final ProviderViewModelDefinition INSTANCE = new ProviderViewModelDefinition();

    public ProviderViewModelDefinition() {
        super(2);
    }

    @Override
    public ProfileListViewModel invoke(Scope viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // The view model gets Dispatchers.Default, unlike LauncherAppSource and VendorRepository,
        // which get IO. It receives no other dependency and needs no Android context.
        return new ProfileListViewModel((ProfileRepository) viewModel.get(Reflection.getOrCreateKotlinClass(ProfileRepository.class), null, null), Dispatchers.getDefault());
    }
}
