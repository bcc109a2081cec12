/*
 * Builds a SessionViewModel from the scope's unqualified ContentSources, RecommendationRepository
 * and RecordingRepository bindings and the Default dispatcher; the ParametersHolder is only cast
 * and checked.
 */
package app.di;

import app.tv.ContentSources;
import app.repository.RecommendationRepository;
import app.repository.RecordingRepository;
import app.viewmodel.SessionViewModel;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import re.Function2;
import org.koin.core.scope.Scope;

public final class PlayerViewModelDefinition extends Lambda implements Function2 {

	public static final PlayerViewModelDefinition INSTANCE = new PlayerViewModelDefinition();

	public PlayerViewModelDefinition() {
		super(2);
	}

	@Override
	public final Object invoke(Object o, Object o1) {
		Scope viewModel = (Scope) o;
		Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
		Intrinsics.checkNotNullParameter((ParametersHolder) o1, "it");
		// The three dependencies are resolved in argument order before the constructor runs; if
		// any binding is missing Koin throws, and whether each instance is shared depends on how
		// that type is registered.
		return new SessionViewModel((ContentSources) viewModel.get(Reflection.getOrCreateKotlinClass(ContentSources.class), null, null), (RecommendationRepository) viewModel.get(Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, null), (RecordingRepository) viewModel.get(Reflection.getOrCreateKotlinClass(RecordingRepository.class), null, null), Dispatchers.getDefault());
	}


}
