/*
 * Koin factory lambda that builds a ClearMyListCacheWorker from three things: the WorkerParameters
 * passed when the worker is requested, the Android context and the RecommendationRepository from
 * the scope. Each invoke returns a new worker.
 */
package app.di;

import androidx.work.WorkerParameters;

import eu.obvano.data.utils.ClearMyListCacheWorker;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.repository.RecommendationRepository;
import org.koin.android.ext.koin.ModuleExtKt;

public final class ClearMyListCacheWorkerFactory extends Lambda<ClearMyListCacheWorker> implements Function2<Scope, ParametersHolder, ClearMyListCacheWorker> {
    public static final ClearMyListCacheWorkerFactory INSTANCE = new ClearMyListCacheWorkerFactory();

    public ClearMyListCacheWorkerFactory() {
        super(2);
    }

    @Override
    public ClearMyListCacheWorker invoke(Scope $this$worker, ParametersHolder it) {
        // The WorkerParameters arrive as call-time parameter 0, so whoever asks Koin for this
        // worker must pass them first.
        WorkerParameters params = (WorkerParameters) ab.d.f($this$worker, "$this$worker", it, "<name for destructuring parameter 0>", WorkerParameters.class, 0);
        // androidContext throws when Koin was started without an Android context, so this worker
        // can only be created after that context is registered.
        return new ClearMyListCacheWorker(
                ModuleExtKt.androidContext($this$worker),
                params,
                (RecommendationRepository) $this$worker.get(Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, null)
        );
    }
}
