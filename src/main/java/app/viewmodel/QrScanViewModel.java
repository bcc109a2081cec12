package app.viewmodel;

import org.jetbrains.annotations.NotNull;

import coroutines.CoroutineSupport;
import internal.Checks;
import app.repository.CustomerRepository;

public final class QrScanViewModel extends androidx.lifecycle.j0_2 {

    @NotNull
    public final kotlinx.coroutines.x_2 dispatcher;

    @NotNull
    public final CustomerRepository repository;

    @NotNull
    public final kotlinx.coroutines.flow.p0_2 state;

    public QrScanViewModel(@NotNull CustomerRepository repository, @NotNull kotlinx.coroutines.scheduling.c_2 defaultDispatcher) {
        // Only the dispatcher is null-checked; the repository is stored as given.
        Checks.notNullParameter(defaultDispatcher, "defaultDispatcher");
        super();
        this.repository = repository;
        this.dispatcher = defaultDispatcher;
        // Starts from an empty code, not submitted, not submitting and with no error.
        this.state = CoroutineSupport.stateFlowOf(new QrScanScreenState(0));
    }
}
