/*
 * Koin worker definition: invoke takes the worker's scope and the factory-supplied parameters,
 * pulls WorkerParameters from slot 0, resolves the TimedRepository and the RecentIdTracker, and
 * returns a new PreferredEdgeWorker.
 */
package app.di;

import androidx.work.WorkerParameters;
import eu.obvano.data.utils.PreferredEdgeWorker;
import analytics.RecentIdTracker;
import app.repository.TimedRepository;
import app.util.Utils;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds PreferredEdgeWorker with the edge source and the RecentIdTracker it updates.
 */
public final class PreferredEdgeWorkerDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final PreferredEdgeWorkerDefinition INSTANCE = new PreferredEdgeWorkerDefinition();

    public PreferredEdgeWorkerDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        Scope worker = (Scope) scope;

        // WorkerParameters is parameter 0; the worker factory supplies it when building the worker.
        WorkerParameters params = (WorkerParameters) Utils.resolveService(worker, "$this$worker", (ParametersHolder) args,
                "<name for destructuring parameter 0>", WorkerParameters.class, 0);
        // Both dependencies are looked up unqualified. The RecentIdTracker is the ProviderModule
        // single, so the worker shares that tracker with the rest of the app rather than holding
        // its own.
        return new PreferredEdgeWorker(ModuleExtKt.androidContext(worker), params, (TimedRepository) worker.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(TimedRepository.class), null, null), (RecentIdTracker) worker.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecentIdTracker.class), null, null));
    }
}
