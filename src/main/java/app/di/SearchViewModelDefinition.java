package app.di;

import app.repository.ChannelRepository;
import app.repository.EventRepository;
import app.viewmodel.ChannelCardsViewModel;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import pg.ParametersHolder;
import re.Function2;
import sg.Scope;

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
		return new ChannelCardsViewModel((ChannelRepository) viewModel.get(null, Reflection.getOrCreateKotlinClass(ChannelRepository.class), null), (EventRepository) viewModel.get(null, Reflection.getOrCreateKotlinClass(EventRepository.class), null), Dispatchers.getDefault());
	}


}
