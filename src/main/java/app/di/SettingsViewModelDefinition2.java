package app.di;

import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;

import app.params.ParameterHelper;
import app.preview.PreviewChannelHelper;
import app.repository.ChannelRepository;
import app.repository.ChannelRepository2;
import app.repository.ProfileRepository;
import app.repository.ProfileRepository2;
import app.repository.RepositoryManager;
import app.repository.SmsRepository;
import app.repository.VendorRepository;
import analytics.NetworkMonitor;
import analytics.ProfileStore;
import app.tv.UpdateChecker;
import app.viewmodel.AppViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the AppViewModel. Only one of its arguments comes from the caller; the rest come from the
 * scope.
 */
public final class SettingsViewModelDefinition2 extends Lambda implements Function2<Scope, ParametersHolder, AppViewModel> {
    public static final SettingsViewModelDefinition2 INSTANCE = new SettingsViewModelDefinition2();

    public SettingsViewModelDefinition2() {
        super(2);
    }

    @Override
    public AppViewModel invoke(Scope viewModel, ParametersHolder it) {
        Scope viewModel2 = viewModel;
        // The SavedStateHandle is the caller-supplied parameter, read from index 0. Every other
        // argument is taken from this scope.
        SavedStateHandle destruct = (SavedStateHandle) ParameterHelper.getParameter(viewModel2, "$this$viewModel", it, "<name for destructuring parameter 0>", SavedStateHandle.class, 0);
        // The handle is passed eighth, between ProfileRepository and ProfileStore. The thirteen
        // dependencies are distinct types, so a swap fails to compile. The dispatcher is Default,
        // as for the other view models.
        return new AppViewModel((ChannelRepository) viewModel2.a(null, Reflection.getOrCreateKotlinClass(ChannelRepository.class), null), (NetworkMonitor) viewModel2.a(null, Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null), (ChannelRepository2) viewModel2.a(null, Reflection.getOrCreateKotlinClass(ChannelRepository2.class), null), (UpdateChecker) viewModel2.a(null, Reflection.getOrCreateKotlinClass(UpdateChecker.class), null), (ProfileRepository2) viewModel2.a(null, Reflection.getOrCreateKotlinClass(ProfileRepository2.class), null), (PreviewChannelHelper) viewModel2.a(null, Reflection.getOrCreateKotlinClass(PreviewChannelHelper.class), null), (ProfileRepository) viewModel2.a(null, Reflection.getOrCreateKotlinClass(ProfileRepository.class), null), destruct, (ProfileStore) viewModel2.a(null, Reflection.getOrCreateKotlinClass(ProfileStore.class), null), (SharedPreferences) viewModel2.a(null, Reflection.getOrCreateKotlinClass(SharedPreferences.class), null), (SmsRepository) viewModel2.a(null, Reflection.getOrCreateKotlinClass(SmsRepository.class), null), (RepositoryManager) viewModel2.a(null, Reflection.getOrCreateKotlinClass(RepositoryManager.class), null), (VendorRepository) viewModel2.a(null, Reflection.getOrCreateKotlinClass(VendorRepository.class), null), Dispatchers.getDefault());
    }
}
