/*
 * Koin viewModel definition that builds the AppViewModel. It takes a SavedStateHandle from the
 * call-site parameters and resolves twelve more dependencies from the calling scope: repositories,
 * network and profile state, the update checker, the preview channel helper and SharedPreferences.
 * The model gets the Default dispatcher. Every lookup is unqualified, so each type needs a default
 * definition, and a missing one stops construction at that argument.
 */
package app.di;

import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;

import androidx.tvprovider.media.tv.PreviewChannelHelper;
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

public final class SettingsViewModelDefinition2 extends Lambda<AppViewModel> implements Function2<Scope, ParametersHolder, AppViewModel> {
    public static final SettingsViewModelDefinition2 INSTANCE = new SettingsViewModelDefinition2();

    public SettingsViewModelDefinition2() {
        super(2);
    }

    @Override
    public AppViewModel invoke(Scope viewModel, ParametersHolder it) {
        Scope viewModel2 = viewModel;
        // The SavedStateHandle has to be the first call-site parameter. It is not null-checked,
        // and this invoke also skips the null checks that other definitions make on the scope and
        // parameters.
        SavedStateHandle destruct = (SavedStateHandle) it.elementAt(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SavedStateHandle.class));
        // The SavedStateHandle is the eighth constructor argument, between ProfileRepository and
        // ProfileStore. If SharedPreferencesDefinition2 is the registered SharedPreferences
        // definition, the model receives the private file it opens.
        return new AppViewModel((ChannelRepository) viewModel2.get(Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, null), (NetworkMonitor) viewModel2.get(Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null), (ChannelRepository2) viewModel2.get(Reflection.getOrCreateKotlinClass(ChannelRepository2.class), null, null), (UpdateChecker) viewModel2.get(Reflection.getOrCreateKotlinClass(UpdateChecker.class), null, null), (ProfileRepository2) viewModel2.get(Reflection.getOrCreateKotlinClass(ProfileRepository2.class), null, null), (PreviewChannelHelper) viewModel2.get(Reflection.getOrCreateKotlinClass(PreviewChannelHelper.class), null, null), (ProfileRepository) viewModel2.get(Reflection.getOrCreateKotlinClass(ProfileRepository.class), null, null), destruct, (ProfileStore) viewModel2.get(Reflection.getOrCreateKotlinClass(ProfileStore.class), null, null), (SharedPreferences) viewModel2.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (SmsRepository) viewModel2.get(Reflection.getOrCreateKotlinClass(SmsRepository.class), null, null), (RepositoryManager) viewModel2.get(Reflection.getOrCreateKotlinClass(RepositoryManager.class), null, null), (VendorRepository) viewModel2.get(Reflection.getOrCreateKotlinClass(VendorRepository.class), null, null), Dispatchers.getDefault());
    }
}
