/*
 * Koin viewModel definition that wires a RecordingsViewModel from two repositories looked up in
 * the scope and the shared default coroutine dispatcher.
 */
package app.di;

import app.repository.CustomerRepository;
import app.repository.RecordingRepository;
import app.viewmodel.RecordingsViewModel;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a RecordingsViewModel from the customer and recording repositories plus
 * kotlinx.coroutines.Dispatchers.getDefault(). Each viewModel request gets a new instance.
 */
public final class HomeViewModelDefinition2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * Stateless shared instance, reused wherever this definition is registered.
     */
    public static final HomeViewModelDefinition2 INSTANCE = new HomeViewModelDefinition2();

    public HomeViewModelDefinition2() {
        super(2);
    }

    /**
     * Both lookups use no qualifier or parameters, so the default CustomerRepository and
     * RecordingRepository definitions must be registered or building the view model throws.
     */
    @Override
    public final Object invoke(Object receiver, Object arguments) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) arguments;
        se.i_2.f(viewModel, "$this$viewModel");
        se.i_2.f(it, "it");
        // The dispatcher is passed in directly rather than looked up, so the view model always
        // runs its background work on the process-wide default pool.
        return new RecordingsViewModel((CustomerRepository) viewModel.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CustomerRepository.class), null, null), (RecordingRepository) viewModel.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecordingRepository.class), null, null), kotlinx.coroutines.Dispatchers.getDefault());
    }
}
