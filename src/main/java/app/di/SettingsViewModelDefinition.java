/*
 * Builds a HomeViewModel whose pager and whose own repository argument both come from the scope's
 * RecommendationRepository binding, with the Default dispatcher; the ParametersHolder is only cast
 * and checked.
 */
package app.di;

import app.repository.RecommendationRepository;
import app.viewmodel.HomeScreenPager;
import app.viewmodel.HomeViewModel;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import re.Function2;
import org.koin.core.scope.Scope;

public final class SettingsViewModelDefinition extends Lambda implements Function2 {

	public static final SettingsViewModelDefinition INSTANCE = new SettingsViewModelDefinition();

	public SettingsViewModelDefinition() {
		super(2);
	}

	@Override
	public final Object invoke(Object o, Object o1) {
		Scope viewModel = (Scope) o;
		Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
		Intrinsics.checkNotNullParameter((ParametersHolder) o1, "it");
		// RecommendationRepository is resolved twice, once for HomeScreenPager and once for the
		// view model; if that type is registered as a single both get the same instance, and under
		// a factory registration they get two separate ones.
		return new HomeViewModel(new HomeScreenPager((RecommendationRepository) viewModel.get(Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, null)), (RecommendationRepository) viewModel.get(Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, null), Dispatchers.getDefault());
	}


}
