/*
 * Koin viewModel definition: a two-argument function that, on each request, looks up the
 * CustomerRepository in the given scope and builds a QrScanViewModel with the default coroutine
 * dispatcher.
 */
package app.di;

import app.repository.CustomerRepository;
import app.viewmodel.QrScanViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a QrScanViewModel over the CustomerRepository single.
 */
public final class WatchlistViewModelDefinition extends Lambda<QrScanViewModel> implements Function2<Scope, ParametersHolder, QrScanViewModel> {
    public static final WatchlistViewModelDefinition INSTANCE = new WatchlistViewModelDefinition();

    public WatchlistViewModelDefinition() {
        // Arity 2 matches Function2, and the lambda keeps no state, so INSTANCE can serve every
        // request.
        super(2);
    }

    @Override
    public QrScanViewModel invoke(Scope viewModel, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // No qualifier and no parameters are passed, so this resolves the unqualified
        // CustomerRepository definition.
        return new QrScanViewModel((CustomerRepository) viewModel.get(Reflection.getOrCreateKotlinClass(CustomerRepository.class), null, null), Dispatchers.getDefault());
    }
}
