/*
 * Refresh hook that runs the notification syncer's sync and reports completion as Unit.
 */
package app.repository;

import app.epg.NotificationDao2;
import analytics.RefreshEmitter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SyncTask implements RefreshEmitter {
    public final NotificationDao2 syncer;
    public final CoroutineDispatcher ioDispatcher;

    public SyncTask(NotificationDao2 trackingSyncer, CoroutineDispatcher ioDispatcher) {
        // Only the dispatcher is checked; a null syncer fails later, on the first emit.
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        this.syncer = trackingSyncer;
        this.ioDispatcher = ioDispatcher;
    }

    @Override
    public final Object emit(Continuation<? super Unit> continuation) {
        Object sync = this.syncer.sync(continuation);
        // If sync suspended, the marker must be returned so the caller waits for it. Otherwise
        // sync's own result is dropped and Unit is returned.
        if (sync == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return sync;
        }
        return Unit.INSTANCE;
    }
}
