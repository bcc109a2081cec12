/*
 * Koin definition that assembles the ChannelRepository from the data sources registered in the
 * container. invoke first asks TvInputs whether this device has a supported input, then resolves
 * the DAO, API, timestamp, network, identity and recent-id dependencies from the calling scope and
 * passes them in with the IO dispatcher. Every lookup is unqualified, so each type needs a default
 * definition.
 */
package app.di;

import app.api.ChannelApi;
import app.epg.ChannelDao;
import org.koin.android.ext.koin.ModuleExtKt;
import app.repository.ChannelRepository;
import analytics.DeviceIdentity;
import analytics.NetworkMonitor;
import analytics.RecentIdTracker;
import analytics.Timestamp;
import app.player.TvInputs;
import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import org.koin.core.qualifier.QualifierKt;

public final class ChannelListUseCaseDefinition extends Lambda<ChannelRepository> implements Function2<Scope, ParametersHolder, ChannelRepository> {
    public static final ChannelListUseCaseDefinition INSTANCE = new ChannelListUseCaseDefinition();
    // The module definitions read this singleton as instance.
    public static final ChannelListUseCaseDefinition instance = INSTANCE;

    public ChannelListUseCaseDefinition() {
        super(2);
    }

    @Override
    public ChannelRepository invoke(Scope single, ParametersHolder parametersHolder) {
        Scope single2 = single;
        Intrinsics.checkNotNullParameter(single2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        List<String> list = TvInputs.SUPPORTED_INPUT_IDS;
        // The first argument is true when findSupportedInputId returns a non-null id for this
        // context and false when it returns null. Java evaluates the arguments left to right, so a
        // missing ChannelDao fails before ChannelApi is looked up; Dispatchers.getIO() gives the
        // repository the shared pool for blocking work.
        return new ChannelRepository(TvInputs.findSupportedInputId(ModuleExtKt.androidContext(single2)) != null, (ChannelDao) single2.get(Reflection.getOrCreateKotlinClass(ChannelDao.class), null, null), (ChannelApi) single2.get(Reflection.getOrCreateKotlinClass(ChannelApi.class), null, null), (Timestamp) single2.get(Reflection.getOrCreateKotlinClass(Timestamp.class), null, null), (NetworkMonitor) single2.get(Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null), (DeviceIdentity) single2.get(Reflection.getOrCreateKotlinClass(DeviceIdentity.class), null, null), (RecentIdTracker) single2.get(Reflection.getOrCreateKotlinClass(RecentIdTracker.class), null, null), Dispatchers.getIO());
    }
}
