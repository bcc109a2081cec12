/*
 * Builds a ChannelCardsViewModel from the scope's unqualified ChannelRepository and
 * EventRepository bindings and the Default dispatcher; the ParametersHolder is only cast and
 * checked.
 */
package app.di;

import app.repository.ChannelRepository;
import app.repository.EventRepository;
import app.viewmodel.ChannelCardsViewModel;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import re.Function2;
import org.koin.core.scope.Scope;

public final class SearchViewModelDefinition extends Lambda implements Function2 {

	public static final SearchViewModelDefinition INSTANCE = new SearchViewModelDefinition();

	public SearchViewModelDefinition() {
		super(2);
	}

	@Override
	public final Object invoke(Object o, Object o1) {
		Scope viewModel = (Scope) o;
		Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
		Intrinsics.checkNotNullParameter((ParametersHolder) o1, "it");
		// Both repositories are resolved in argument order before the constructor runs, so a
		// missing binding throws here; whether each instance is shared depends on how that type is
		// registered.
		return new ChannelCardsViewModel((ChannelRepository) viewModel.get(Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, null), (EventRepository) viewModel.get(Reflection.getOrCreateKotlinClass(EventRepository.class), null, null), Dispatchers.getDefault());
	}


}
