package app.di;

import functions.Function2;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import kotlinx.coroutines.l0_2;
import parameter.DefinitionParameters;
import app.repository.CustomerRepository;
import repository.RecommendationRepository;
import scope.Scope;
import app.viewmodel.RecommendationsViewModel;

public final class MainViewModelDefinition extends Lambda implements Function2<Scope, DefinitionParameters, RecommendationsViewModel> {
    public static final MainViewModelDefinition INSTANCE = new MainViewModelDefinition();

    public MainViewModelDefinition() {
        super(2);
    }

    @Override
    public final RecommendationsViewModel invoke(Scope scope, DefinitionParameters parameters) {
        Scope viewModel = scope;
        DefinitionParameters it = parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(it, "it");
        return new RecommendationsViewModel((CustomerRepository) viewModel.get(null, Reflection.getOrCreateKotlinClass(CustomerRepository.class), null), (RecommendationRepository) viewModel.get(null, Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null), l0_2.a);
    }
}
