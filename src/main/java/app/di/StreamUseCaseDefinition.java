/*
 * Koin definition that builds ChannelRepository2 from the device identity and the DeviceApi in the
 * calling scope, with the IO dispatcher for its blocking work.
 */
package app.di;

import app.api.DeviceApi;
import app.repository.ChannelRepository2;
import analytics.DeviceIdentity;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class StreamUseCaseDefinition extends Lambda<ChannelRepository2> implements Function2<Scope, ParametersHolder, ChannelRepository2> {
    public static final StreamUseCaseDefinition INSTANCE = new StreamUseCaseDefinition();
    // The module definitions read this singleton as instance.
    public static final StreamUseCaseDefinition instance = INSTANCE;

    public StreamUseCaseDefinition() {
        super(2);
    }

    @Override
    public ChannelRepository2 invoke(Scope scope, ParametersHolder parametersHolder) {
        Scope single = scope;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Both lookups are unqualified. DeviceIdentity is also resolved by
        // ChannelListUseCaseDefinition, so if it is a singleton, both repositories share one
        // identity object.
        return new ChannelRepository2((DeviceIdentity) single.get(Reflection.getOrCreateKotlinClass(DeviceIdentity.class), null, null), (DeviceApi) single.get(Reflection.getOrCreateKotlinClass(DeviceApi.class), null, null), Dispatchers.getIO());
    }
}
