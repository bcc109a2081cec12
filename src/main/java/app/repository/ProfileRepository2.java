/*
 * Wraps a channel API and an IO dispatcher; its single operation hands off to
 * UnregisterFirebaseLambda.
 */
package app.repository;

import app.api.ChannelApi2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ProfileRepository2 {
    public final ChannelApi2 source;
    public final CoroutineDispatcher ioDispatcher;

    public ProfileRepository2(ChannelApi2 channelApi2, CoroutineDispatcher ioDispatcher) {
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.source = channelApi2;
        this.ioDispatcher = ioDispatcher;
    }

    /**
     * Unregisters this device's Firebase messaging token from the middleware.
     */
    public final Object unregisterDevice(String token, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // A new lambda carries the token and this repository. Its result, a suspension marker
        // included, is passed straight back.
        return new UnregisterFirebaseLambda(token, this).invoke(continuation);
    }
}
