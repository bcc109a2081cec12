package app.di;

import api.ProfileApi;
import app.epg.ChannelDao2;
import app.epg.EventDao;
import functions.Function2;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import kotlinx.coroutines.l0_2;
import parameter.DefinitionParameters;
import app.repository.EventRepository;
import scope.Scope;

public final class PlaybackMediaRepositoryDefinition extends Lambda implements Function2<Scope, DefinitionParameters, EventRepository> {
    public static final PlaybackMediaRepositoryDefinition INSTANCE = new PlaybackMediaRepositoryDefinition();

    public PlaybackMediaRepositoryDefinition() {
        super(2);
    }

    @Override
    public final EventRepository invoke(Scope scope, DefinitionParameters parameters) {
        Scope single = scope;
        DefinitionParameters it = parameters;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        return new EventRepository((EventDao) single.get(null, Reflection.getOrCreateKotlinClass(EventDao.class), null), (ChannelDao2) single.get(null, Reflection.getOrCreateKotlinClass(ChannelDao2.class), null), (ProfileApi) single.get(null, Reflection.getOrCreateKotlinClass(ProfileApi.class), null), l0_2.b);
    }
}
