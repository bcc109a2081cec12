package app.repository;

import analytics.DeviceIdentity;
import api.DeviceApi;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.scheduling.b_2;
import kotlinx.coroutines.x_2;

/**
 * Holds the device identity, the device API and the IO dispatcher. Only the dispatcher is
 * null-checked.
 */
public final class ChannelRepository2 {
    public final DeviceIdentity remote;
    public final DeviceApi local;
    public final x_2 ioDispatcher;

    public ChannelRepository2(DeviceIdentity deviceIdentity, DeviceApi deviceApi, b_2 ioDispatcher) {
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.remote = deviceIdentity;
        this.local = deviceApi;
        this.ioDispatcher = ioDispatcher;
    }
}
