/*
 * Builds a ProfileRepository2 from the scope's unqualified ChannelApi2 binding and the IO
 * dispatcher; the ParametersHolder is cast and checked but never read, so callers pass no
 * parameters.
 */
package app.di;

import app.repository.ProfileRepository2;
import app.api.ChannelApi2;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import re.Function2;
import org.koin.core.scope.Scope;

public final class PlaybackRepositoryDefinition extends Lambda implements Function2 {

	public static final PlaybackRepositoryDefinition INSTANCE = new PlaybackRepositoryDefinition();

	public PlaybackRepositoryDefinition() {
		super(2);
	}

	@Override
	public final Object invoke(Object o, Object o1) {
		Scope single = (Scope) o;
		ParametersHolder it = (ParametersHolder) o1;
		Intrinsics.checkNotNullParameter(single, "$this$single");
		Intrinsics.checkNotNullParameter(it, "it");

		// Resolving ChannelApi2 first means a missing binding makes Koin throw before any
		// repository exists.
		ChannelApi2 channelApi = (ChannelApi2) single.get(Reflection.getOrCreateKotlinClass(ChannelApi2.class), null, null);
		// Dispatchers.getIO returns the shared IO dispatcher, so no new threads are created per
		// repository here.
		CoroutineDispatcher dispatcher = Dispatchers.getIO();
		return new ProfileRepository2(channelApi, dispatcher);
	}


}
