/*
 * Builds a ClearCacheWorker on each call. It pairs the WorkerParameters passed with the request
 * with the Android context and the RepositoryManager that the Koin scope holds.
 */
package app.di;

import androidx.work.WorkerParameters;
import app.repository.RepositoryManager;
import app.util.Utils;
import eu.obvano.data.utils.ClearCacheWorker;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ClearCacheWorkerFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final ClearCacheWorkerFactory INSTANCE = new ClearCacheWorkerFactory();

    public ClearCacheWorkerFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        Scope worker = (Scope) scope;

        WorkerParameters params = (WorkerParameters) Utils.resolveService(worker, "$this$worker", (ParametersHolder) args,
                "<name for destructuring parameter 0>", WorkerParameters.class, 0);
        // androidContext() works only when Koin was started with an Android context, and throws
        // otherwise. A missing RepositoryManager binding also makes get throw, and no worker is
        // built.
        return new ClearCacheWorker(ModuleExtKt.androidContext(worker), params, (RepositoryManager) worker.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RepositoryManager.class), null, null));
    }
}
