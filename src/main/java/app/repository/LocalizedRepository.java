/*
 * Bundles a name, a title, an OAuthApi source and an IO dispatcher. The constructor only
 * null-checks the dispatcher and otherwise stores the arguments as given.
 */
package app.repository;

import app.api.OAuthApi;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

public final class LocalizedRepository {
	public final String name;
	public final String title;
	public final OAuthApi source;
	public final CoroutineDispatcher ioDispatcher;

	public LocalizedRepository(String name, String title, OAuthApi oAuthApi, CoroutineDispatcher ioDispatcher) {
		Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
		this.name = name;
		this.title = title;
		this.source = oAuthApi;
		this.ioDispatcher = ioDispatcher;
	}
}
