package app.di;

import androidx.work.WorkerParameters;
import eu.obvano.data.utils.DeleteOldDatabaseItemsWorker;
import app.repository.EventRepository;
import app.repository.SyncTask;
import app.util.Utils;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds DeleteOldDatabaseItemsWorker. The notification repository (SyncTask) is optional and passed as null when
 * none is registered.
 */
public final class DeleteOldItemsWorkerDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final DeleteOldItemsWorkerDefinition INSTANCE = new DeleteOldItemsWorkerDefinition();

    public DeleteOldItemsWorkerDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        Scope worker = (Scope) scope;

        // WorkerParameters is parameter 0; the worker factory supplies it when building the worker.
        WorkerParameters params = (WorkerParameters) Utils.resolveService(worker, "$this$worker", (ParametersHolder) args,
                "<name for destructuring parameter 0>", WorkerParameters.class, 0);
        return new DeleteOldDatabaseItemsWorker(ModuleExtKt.androidContext(worker), params, (EventRepository) worker.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(EventRepository.class), null, null), (SyncTask) worker.getOrNull(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SyncTask.class), null, null));
    }
}
