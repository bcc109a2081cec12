/*
 * Builds a MultivendorProviderViewModel from the NetworkMonitor and SectionRepository in the Koin
 * scope, plus Dispatchers.getDefault() for its background work. No request parameters are read, so
 * callers need to pass none.
 */
package app.di;

import analytics.NetworkMonitor;
import app.repository.SectionRepository;
import app.viewmodel.MultivendorProviderViewModel;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class MultivendorProviderViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final MultivendorProviderViewModelFactory INSTANCE = new MultivendorProviderViewModelFactory();

    public MultivendorProviderViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        Scope viewModel = (Scope) scope;
        ParametersHolder it = (ParametersHolder) args;
        se.i_2.f(viewModel, "$this$viewModel");
        se.i_2.f(it, "it");
        // A new view model is made per call, but its two dependencies come from scope lookups.
        // Whether they are shared depends on how they themselves are registered.
        return new MultivendorProviderViewModel((NetworkMonitor) viewModel.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null),
                (SectionRepository) viewModel.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SectionRepository.class), null, null), Dispatchers.getDefault());
    }
}
