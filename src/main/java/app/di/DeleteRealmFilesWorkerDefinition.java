/*
 * Builds a DeleteRealmFilesWorker from the Android context, the WorkerParameters supplied as
 * definition parameter 0, and the unqualified SharedPreferences from the scope.
 */
package app.di;

import androidx.work.WorkerParameters;
import eu.obvano.data.utils.DeleteRealmFilesWorker;
import android.content.SharedPreferences;
import app.util.Utils;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds DeleteRealmFilesWorker with the app's unqualified preferences, where it records the cleanup.
 */
public final class DeleteRealmFilesWorkerDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final DeleteRealmFilesWorkerDefinition INSTANCE = new DeleteRealmFilesWorkerDefinition();

    public DeleteRealmFilesWorkerDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        Scope worker = (Scope) scope;

        // WorkerParameters is parameter 0; the worker factory supplies it when building the worker.
        WorkerParameters params = (WorkerParameters) Utils.resolveService(worker, "$this$worker", (ParametersHolder) args,
                "<name for destructuring parameter 0>", WorkerParameters.class, 0);
        // androidContext requires the scope to have been started with an Android context. The
        // preferences are resolved by type with no qualifier, so a named SharedPreferences
        // definition is never chosen here.
        return new DeleteRealmFilesWorker(ModuleExtKt.androidContext(worker), params, (SharedPreferences) worker.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null));
    }
}
