/*
 * Koin definition with no state: invoke resolves the Retrofit qualified "Mw" and returns
 * Retrofit's generated implementation of the VodApi interface. The parameters holder is unused.
 */
package app.di;

import app.api.VodApi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;

/**
 * Creates VodApi from the Retrofit registered as "Mw".
 */
public final class VodApiDefinition extends Lambda<VodApi> implements Function2<Scope, ParametersHolder, VodApi> {
    public static final VodApiDefinition INSTANCE = new VodApiDefinition();

    public VodApiDefinition() {
        super(2);
    }

    @Override
    public VodApi invoke(Scope single, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // MwApiDefinition uses the same qualifier, so VodApi and MwApi go through one Retrofit
        // setup: its base URL, OkHttpClient and converters.
        return (VodApi) ((Retrofit) single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), QualifierKt.named("Mw"), null)).create(VodApi.class);
    }
}
