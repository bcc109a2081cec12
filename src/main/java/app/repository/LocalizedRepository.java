package app.repository;

import api.OAuthApi;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.scheduling.b_2;
import kotlinx.coroutines.x_2;

/**
 * Holds a name, a title, the OAuth API and the IO dispatcher. Only the dispatcher is null-checked.
 */
public final class LocalizedRepository {
	public final String name;
	public final String title;
	public final OAuthApi source;
	public final x_2 ioDispatcher;

	public LocalizedRepository(String name, String title, OAuthApi oAuthApi, b_2 ioDispatcher) {
		Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
		this.name = name;
		this.title = title;
		this.source = oAuthApi;
		this.ioDispatcher = ioDispatcher;
	}
}
