package app.di;

import app.repository.ChannelRepository;
import app.repository.ProfileRepository;
import app.viewmodel.PortalViewModel2;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import pg.ParametersHolder;
import re.Function2;
import sg.Scope;

public final class PlaybackViewModelDefinition extends Lambda implements Function2 {

	public static final PlaybackViewModelDefinition INSTANCE = new PlaybackViewModelDefinition();

	public PlaybackViewModelDefinition() {
		super(2);
	}

	@Override
	public final Object invoke(Object o, Object o1) {
		Scope viewModel = (Scope) o;
		Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
		Intrinsics.checkNotNullParameter((ParametersHolder) o1, "it");
		return new PortalViewModel2((ChannelRepository) viewModel.get(null, Reflection.getOrCreateKotlinClass(ChannelRepository.class), null), (ProfileRepository) viewModel.get(null, Reflection.getOrCreateKotlinClass(ProfileRepository.class), null), Dispatchers.getDefault());
	}


}
