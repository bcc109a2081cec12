/*
 * Koin factory lambda that builds a ClearRecordingsCacheWorker from the WorkerParameters passed at
 * request time, the Android context, and the RecommendationRepository and RecordingRepository
 * resolved from the scope. Each invoke returns a new worker.
 */
package app.di;

import androidx.work.WorkerParameters;

import eu.obvano.data.utils.ClearRecordingsCacheWorker;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.repository.RecommendationRepository;
import app.repository.RecordingRepository;
import org.koin.android.ext.koin.ModuleExtKt;

public final class ClearRecordingsCacheWorkerFactory extends Lambda<ClearRecordingsCacheWorker> implements Function2<Scope, ParametersHolder, ClearRecordingsCacheWorker> {
    public static final ClearRecordingsCacheWorkerFactory INSTANCE = new ClearRecordingsCacheWorkerFactory();

    public ClearRecordingsCacheWorkerFactory() {
        super(2);
    }

    @Override
    public ClearRecordingsCacheWorker invoke(Scope $this$worker, ParametersHolder it) {
        // Call-time parameter 0 must be the WorkerParameters; it is the only parameter this lambda
        // reads.
        WorkerParameters params = (WorkerParameters) ab.d.f($this$worker, "$this$worker", it, "<name for destructuring parameter 0>", WorkerParameters.class, 0);
        // The constructor takes context, parameters and then the two repositories in this fixed
        // order. Each repository lookup fails on its own if no definition for that class exists in
        // the scope.
        return new ClearRecordingsCacheWorker(
                ModuleExtKt.androidContext($this$worker),
                params,
                (RecommendationRepository) $this$worker.get(Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, null),
                (RecordingRepository) $this$worker.get(Reflection.getOrCreateKotlinClass(RecordingRepository.class), null, null)
        );
    }
}
