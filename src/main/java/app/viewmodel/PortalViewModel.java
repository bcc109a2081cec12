package app.viewmodel;

import org.jetbrains.annotations.NotNull;

import eu.obvano.data.model.Portal;
import analytics.DeviceIdentity;
import analytics.NetworkMonitor;
import collections.EmptyItems;
import coroutines.CoroutineSupport;
import internal.Checks;
import ktx.FragmentResults;
import app.repository.SyncTask;

public final class PortalViewModel extends androidx.lifecycle.j0_2 {

    @NotNull
    public final DeviceIdentity settingsRepository;
    public final boolean isEnabled;

    @NotNull
    public final NetworkMonitor repository;

    @NotNull
    public final Portal portal;

    @NotNull
    public final kotlinx.coroutines.flow.p0_2 state;

    @NotNull
    public final SyncTask userRepository;

    public PortalViewModel(@NotNull NetworkMonitor networkRepository, @NotNull DeviceIdentity settingsRepository, @NotNull SyncTask userRepository, @NotNull Portal portal, boolean isEnabled, @NotNull kotlinx.coroutines.scheduling.c_2 defaultDispatcher) {
        Checks.notNullParameter(defaultDispatcher, "defaultDispatcher");
        super();
        this.repository = networkRepository;
        this.settingsRepository = settingsRepository;
        this.userRepository = userRepository;
        this.portal = portal;
        this.isEnabled = isEnabled;
        // The state flow starts with an empty list, and that is the first value observers see.
        this.state = CoroutineSupport.stateFlowOf(EmptyItems.INSTANCE);
        // Launched from the constructor on the injected dispatcher within this view model's scope,
        // so the work starts as soon as the view model is built.
        CoroutineSupport.launch(FragmentResults.viewModelScope(this), defaultDispatcher, 0, new MainMenuInitCoroutine(this, null), 2);
    }
}
