/*
 * Holds a device identity, a device API and an IO dispatcher, and registers a messaging token by
 * sending it through the device API.
 */
package app.repository;

import analytics.DeviceIdentity;
import app.api.DeviceApi;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ChannelRepository2 {
    public final DeviceIdentity remote;
    public final DeviceApi local;
    public final CoroutineDispatcher ioDispatcher;

    public ChannelRepository2(DeviceIdentity deviceIdentity, DeviceApi deviceApi, CoroutineDispatcher ioDispatcher) {
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.remote = deviceIdentity;
        this.local = deviceApi;
        this.ioDispatcher = ioDispatcher;
    }

    /**
     * Registers this device's Firebase messaging token with the middleware; the body holds only
     * the token.
     */
    public final Object registerEndpoint(String token, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // The token is wrapped in a one-entry map under the key token. The API call's result, a
        // suspension marker included, is returned unchanged to the caller.
        return this.local.registerFirebase(new eu.obvano.data.network.model.MwRequestBody(kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair<String, Object>("token", token))), continuation);
    }
}
