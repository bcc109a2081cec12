/*
 * Koin singleton definition for EventRepository. It combines two DAOs from the scope with the
 * EpgApi service and the IO dispatcher for its background work.
 */
package app.di;

import app.api.EpgApi;
import app.epg.ChannelDao2;
import app.epg.EventDao;
import functions.Function2;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import app.repository.EventRepository;
import org.koin.core.scope.Scope;

public final class PlaybackMediaRepositoryDefinition extends Lambda<EventRepository> implements Function2<Scope, ParametersHolder, EventRepository> {
    public static final PlaybackMediaRepositoryDefinition INSTANCE = new PlaybackMediaRepositoryDefinition();

    public PlaybackMediaRepositoryDefinition() {
        super(2);
    }

    @Override
    public final EventRepository invoke(Scope scope, ParametersHolder parameters) {
        Scope single = scope;
        ParametersHolder it = parameters;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // EpgApi is the singleton registered in AppModuleDefinitions through ProvideEpgApi; all
        // three dependencies are resolved in argument order before the constructor runs.
        return new EventRepository((EventDao) single.get(Reflection.getOrCreateKotlinClass(EventDao.class), null, null), (ChannelDao2) single.get(Reflection.getOrCreateKotlinClass(ChannelDao2.class), null, null), (EpgApi) single.get(Reflection.getOrCreateKotlinClass(EpgApi.class), null, null), Dispatchers.getIO());
    }
}
