/*
 * Keeps a timestamp, an AuthApi source and an IO dispatcher for later calls; construction only
 * checks that the dispatcher is not null.
 */
package app.repository;

import app.api.AuthApi;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

public final class TimedRepository {
	public final long timestamp;
	public final AuthApi source;
	public final CoroutineDispatcher ioDispatcher;

	public TimedRepository(long timestamp, AuthApi authApi, CoroutineDispatcher ioDispatcher) {
		Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
		this.timestamp = timestamp;
		this.source = authApi;
		this.ioDispatcher = ioDispatcher;
	}
}
