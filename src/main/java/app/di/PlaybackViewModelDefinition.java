/*
 * Builds a PortalViewModel2 from the scope's unqualified ChannelRepository and ProfileRepository
 * bindings and the Default dispatcher; EpgRepositoryDefinition builds one ProfileRepository, and
 * the ParametersHolder is only cast and checked.
 */
package app.di;

import app.repository.ChannelRepository;
import app.repository.ProfileRepository;
import app.viewmodel.PortalViewModel2;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import re.Function2;
import org.koin.core.scope.Scope;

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
		// Both repositories are resolved in argument order before construction, so a missing
		// binding throws here and no view model is created.
		return new PortalViewModel2((ChannelRepository) viewModel.get(Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, null), (ProfileRepository) viewModel.get(Reflection.getOrCreateKotlinClass(ProfileRepository.class), null, null), Dispatchers.getDefault());
	}


}
