/*
 * Koin worker definition: invoke takes the worker's scope and the factory-supplied parameters,
 * pulls WorkerParameters from slot 0, resolves a ChannelRepository2 and the ProfileStore, and
 * returns a new RegisterFirebaseIdWorker.
 */
package app.di;

import androidx.work.WorkerParameters;
import eu.obvano.tv.utils.RegisterFirebaseIdWorker;
import analytics.ProfileStore;
import app.repository.ChannelRepository2;
import app.util.Utils;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds RegisterFirebaseIdWorker with the device repository and the session's ProfileStore.
 */
public final class RegisterFirebaseIdWorkerDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final RegisterFirebaseIdWorkerDefinition INSTANCE = new RegisterFirebaseIdWorkerDefinition();

    public RegisterFirebaseIdWorkerDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        Scope worker = (Scope) scope;

        // WorkerParameters is parameter 0; the worker factory supplies it when building the worker.
        WorkerParameters params = (WorkerParameters) Utils.resolveService(worker, "$this$worker", (ParametersHolder) args,
                "<name for destructuring parameter 0>", WorkerParameters.class, 0);
        // Both lookups are unqualified. ProfileStore is the ProviderModule single, so the worker
        // reads the same profile state the rest of the app uses; a missing ChannelRepository2
        // definition makes Koin's get throw before the worker exists.
        return new RegisterFirebaseIdWorker(ModuleExtKt.androidContext(worker), params, (ChannelRepository2) worker.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ChannelRepository2.class), null, null), (ProfileStore) worker.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProfileStore.class), null, null));
    }
}
