package app.repository;

import api.AuthApi;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.scheduling.b_2;
import kotlinx.coroutines.x_2;

/**
 * Holds a timestamp, the auth API and the IO dispatcher. Only the dispatcher is null-checked.
 */
public final class TimedRepository {
	public final long timestamp;
	public final AuthApi source;
	public final x_2 ioDispatcher;

	public TimedRepository(long timestamp, AuthApi authApi, b_2 ioDispatcher) {
		Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
		this.timestamp = timestamp;
		this.source = authApi;
		this.ioDispatcher = ioDispatcher;
	}
}
