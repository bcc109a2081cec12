/*
 * Builds the RecordingRepository from four collaborators resolved from the Koin scope, plus the IO
 * dispatcher. The four are the RecordingDao, the RecordingApi service, the DeviceIdentity and the
 * RecentIdTracker. ClearRecordingsCacheWorkerFactory and PlayerDefinition both ask the scope for a
 * RecordingRepository.
 */
package app.di;

import app.api.RecordingApi;
import app.epg.RecordingDao;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.repository.RecordingRepository;
import analytics.DeviceIdentity;
import analytics.RecentIdTracker;

public final class PlaybackRepositoryDefinition2 extends Lambda<RecordingRepository> implements Function2<Scope, ParametersHolder, RecordingRepository> {
    public static final PlaybackRepositoryDefinition2 INSTANCE = new PlaybackRepositoryDefinition2();

    public PlaybackRepositoryDefinition2() {
        super(2);
    }

    @Override
    public RecordingRepository invoke(Scope $this$single, ParametersHolder it) {
        // Null checks run first. The parameter holder is only checked, never read, so callers pass
        // no parameters. Each of the four lookups below fails on its own if its class has no
        // definition in the scope.
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The last argument is kotlinx.coroutines.Dispatchers.getIO(), the same one SmsRepository gets. The
        // view models get Dispatchers.getDefault().
        return new RecordingRepository(
                (RecordingDao) $this$single.get(Reflection.getOrCreateKotlinClass(RecordingDao.class), null, null),
                (RecordingApi) $this$single.get(Reflection.getOrCreateKotlinClass(RecordingApi.class), null, null),
                (DeviceIdentity) $this$single.get(Reflection.getOrCreateKotlinClass(DeviceIdentity.class), null, null),
                (RecentIdTracker) $this$single.get(Reflection.getOrCreateKotlinClass(RecentIdTracker.class), null, null),
                kotlinx.coroutines.Dispatchers.getIO());
    }
}
