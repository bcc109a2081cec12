package app.repository;

import api.ChannelApi2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.scheduling.b_2;
import kotlinx.coroutines.x_2;

/**
 * Holds the channel API and the IO dispatcher. Only the dispatcher is null-checked.
 */
public final class ProfileRepository2 {
    public final ChannelApi2 source;
    public final x_2 ioDispatcher;

    public ProfileRepository2(ChannelApi2 channelApi2, b_2 ioDispatcher) {
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.source = channelApi2;
        this.ioDispatcher = ioDispatcher;
    }
}
