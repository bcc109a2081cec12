/*
 * Builds an AtvHomepageRowsWorker for WorkManager through Koin. invoke gets the scope and the
 * request's parameters, takes the WorkerParameters from those parameters, and supplies the Android
 * context and the other constructor arguments from the scope. A new worker is created on every
 * call.
 */
package app.di;

import androidx.work.WorkerParameters;
import app.repository.RecommendationRepository;
import analytics.ProfileStore;
import eu.obvano.tv.utils.AtvHomepageRowsWorker;
import app.util.Utils;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class AtvHomepageRowsWorkerFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final AtvHomepageRowsWorkerFactory INSTANCE = new AtvHomepageRowsWorkerFactory();

    public AtvHomepageRowsWorkerFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        Scope worker = (Scope) scope;
        // The WorkerParameters are not a registered binding. They are taken from position 0 of the
        // parameters passed with this request, so the caller has to pass them.
        WorkerParameters workerParameters = (WorkerParameters) Utils.resolveService(worker, "$this$worker", (ParametersHolder) args,
                "<name for destructuring parameter 0>", WorkerParameters.class, 0);
        // The remaining dependencies, PreviewChannelHelper, the recommendation repository and the profile store,
        // are resolved from the scope each time a worker is built.
        return new AtvHomepageRowsWorker(ModuleExtKt.androidContext(worker), workerParameters, (androidx.tvprovider.media.tv.PreviewChannelHelper) worker.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(androidx.tvprovider.media.tv.PreviewChannelHelper.class), null, null),
                (RecommendationRepository) worker.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, null), (ProfileStore) worker.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProfileStore.class), null, null));
    }
}
