/*
 * Koin viewModel definition that builds a SearchViewModel from the default
 * RecommendationRepository in the scope and the default coroutine dispatcher.
 */
package app.di;

import app.repository.RecommendationRepository;
import app.viewmodel.SearchViewModel;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds a SearchViewModel from RecommendationRepository and kotlinx.coroutines.Dispatchers.getDefault(). Each
 * viewModel request gets a new instance.
 */
public final class PlaybackViewModelDefinition2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final PlaybackViewModelDefinition2 INSTANCE = new PlaybackViewModelDefinition2();

    public PlaybackViewModelDefinition2() {
        super(2);
    }

    /**
     * The parameter holder only passes the check; the single scope lookup is the repository, which
     * throws if no unqualified definition is registered.
     */
    @Override
    public final Object invoke(Object receiver, Object arguments) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) arguments;
        se.i_2.f(viewModel, "$this$viewModel");
        se.i_2.f(it, "it");
        // Dispatchers.getDefault() is the process-wide pool, handed in directly rather than
        // resolved from the scope.
        return new SearchViewModel((RecommendationRepository) viewModel.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, null), kotlinx.coroutines.Dispatchers.getDefault());
    }
}
