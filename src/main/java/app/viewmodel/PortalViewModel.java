/*
 * Holds a main-menu item list as a StateFlow that starts empty, along with the network, device,
 * sync and portal objects it was built with. Construction itself launches MainMenuInitCoroutine on
 * viewModelScope using the given dispatcher, and passes it this model. Work therefore begins as
 * soon as the model exists and is cancelled when the ViewModel is cleared. No other method is
 * declared here.
 */
package app.viewmodel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import eu.obvano.data.model.Portal;
import analytics.DeviceIdentity;
import analytics.NetworkMonitor;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.repository.SyncTask;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;

public final class PortalViewModel extends ViewModel {

    @NotNull
    public final DeviceIdentity settingsRepository;
    public final boolean isEnabled;

    @NotNull
    public final NetworkMonitor repository;

    @Nullable
    public final Portal portal;

    /**
     * Starts as an empty list; the launched coroutine receives this model and therefore has access
     * to this flow.
     */
    @NotNull
    public final kotlinx.coroutines.flow.MutableStateFlow<java.util.List<MainMenuItem>> state;

    @NotNull
    public final SyncTask userRepository;

    /**
     * Only the dispatcher is null-checked; the other collaborators are stored as given.
     */
    public PortalViewModel(@NotNull NetworkMonitor networkRepository, @NotNull DeviceIdentity settingsRepository, @NotNull SyncTask userRepository, @NotNull Portal portal, boolean isEnabled, @NotNull kotlinx.coroutines.CoroutineDispatcher defaultDispatcher) {
        super();
        Intrinsics.checkNotNullParameter(defaultDispatcher, "defaultDispatcher");
        this.repository = networkRepository;
        this.settingsRepository = settingsRepository;
        this.userRepository = userRepository;
        this.portal = portal;
        this.isEnabled = isEnabled;
        // Must be assigned before the launch below: the dispatcher may start the coroutine on
        // another thread at once, and that coroutine would otherwise see the field still null.
        this.state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        // CoroutineStart.DEFAULT schedules the coroutine right away, tied to viewModelScope so
        // that it stops when the ViewModel is cleared.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(this), defaultDispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new MainMenuInitCoroutine(this, null));
    }
}
