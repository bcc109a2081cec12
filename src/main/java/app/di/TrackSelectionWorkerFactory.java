/*
 * Builds a TrackSelectionWorker for WorkManager through Koin, once per call. It combines the
 * Android context, the WorkerParameters passed in, and the ProfileRepository from the scope.
 */
package app.di;

import androidx.work.WorkerParameters;
import app.repository.ProfileRepository;
import app.util.Utils;
import eu.obvano.data.utils.TrackSelectionWorker;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class TrackSelectionWorkerFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final TrackSelectionWorkerFactory INSTANCE = new TrackSelectionWorkerFactory();

    public TrackSelectionWorkerFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        Scope worker = (Scope) scope;

        // The WorkerParameters come from position 0 of the request's parameters, not from a
        // binding, so the caller has to supply them.
        WorkerParameters parameters = (WorkerParameters) Utils.resolveService(worker, "$this$worker", (ParametersHolder) args,
                "<name for destructuring parameter 0>", WorkerParameters.class, 0);
        // A missing ProfileRepository binding, or a Koin instance started without an Android
        // context, makes this line throw.
        return new TrackSelectionWorker(ModuleExtKt.androidContext(worker), parameters, (ProfileRepository) worker.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProfileRepository.class), null, null));

    }
}
