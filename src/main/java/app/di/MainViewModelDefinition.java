/*
 * Koin viewModel definition that builds a RecommendationsViewModel from the CustomerRepository and
 * RecommendationRepository found in the scope, giving it the Default dispatcher for its work.
 */
package app.di;

import functions.Function2;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import app.repository.CustomerRepository;
import app.repository.RecommendationRepository;
import org.koin.core.scope.Scope;
import app.viewmodel.RecommendationsViewModel;

public final class MainViewModelDefinition extends Lambda<RecommendationsViewModel> implements Function2<Scope, ParametersHolder, RecommendationsViewModel> {
    public static final MainViewModelDefinition INSTANCE = new MainViewModelDefinition();

    public MainViewModelDefinition() {
        super(2);
    }

    @Override
    public final RecommendationsViewModel invoke(Scope scope, ParametersHolder parameters) {
        Scope viewModel = scope;
        ParametersHolder it = parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        // Both repositories are looked up by class with no qualifier or parameters, so a missing
        // definition for either fails here rather than inside the view model.
        return new RecommendationsViewModel((CustomerRepository) viewModel.get(Reflection.getOrCreateKotlinClass(CustomerRepository.class), null, null), (RecommendationRepository) viewModel.get(Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, null), Dispatchers.getDefault());
    }
}
