/*
 * Koin worker definition: invoke takes the worker's scope and the parameters the worker factory
 * passed, pulls WorkerParameters out of slot 0, resolves the LoggerRepository and returns a new
 * MotvAnalyticsWorker.
 */
package app.di;

import androidx.work.WorkerParameters;
import eu.obvano.data.utils.MotvAnalyticsWorker;
import app.repository.LoggerRepository;
import app.util.Utils;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds MotvAnalyticsWorker with the LoggerRepository.
 */
public final class MotvAnalyticsWorkerDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final MotvAnalyticsWorkerDefinition INSTANCE = new MotvAnalyticsWorkerDefinition();

    public MotvAnalyticsWorkerDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        Scope worker = (Scope) scope;

        // WorkerParameters is parameter 0; the worker factory supplies it when building the worker.
        WorkerParameters params = (WorkerParameters) Utils.resolveService(worker, "$this$worker", (ParametersHolder) args,
                "<name for destructuring parameter 0>", WorkerParameters.class, 0);
        // LoggerRepository is looked up unqualified, so it needs an unqualified definition in the
        // graph; Koin's get throws when none exists, and the worker is then never built.
        return new MotvAnalyticsWorker(ModuleExtKt.androidContext(worker), params, (LoggerRepository) worker.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(LoggerRepository.class), null, null));
    }
}
