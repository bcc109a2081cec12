/*
 * Holds a customer repository, a dispatcher and a MutableStateFlow of QrScanScreenState that
 * starts in the idle state with an empty code. No work is started in the constructor.
 */
package app.viewmodel;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import app.repository.CustomerRepository;
import androidx.lifecycle.ViewModel;

public final class QrScanViewModel extends ViewModel {

    @NotNull
    public final kotlinx.coroutines.CoroutineDispatcher dispatcher;

    @NotNull
    public final CustomerRepository repository;

    @NotNull
    public final kotlinx.coroutines.flow.MutableStateFlow<QrScanScreenState> state;

    /**
     * Only the dispatcher is null-checked; the repository is stored as given.
     */
    public QrScanViewModel(@NotNull CustomerRepository repository, @NotNull kotlinx.coroutines.CoroutineDispatcher defaultDispatcher) {
        Intrinsics.checkNotNullParameter(defaultDispatcher, "defaultDispatcher");
        this.repository = repository;
        this.dispatcher = defaultDispatcher;
        // Starts from QrScanScreenState(0): empty code, not submitted, not submitting, no error.
        this.state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new QrScanScreenState(0));
    }
}
