/*
 * Koin definition with no state: invoke resolves a Retrofit by qualifier and returns Retrofit's
 * generated implementation of the interface. The parameters holder is unused.
 */
package app.di;

import app.api.ProviderApi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;

/**
 * Creates ProviderApi from the Retrofit registered as "Provider".
 */
public final class ProviderApiDefinition extends Lambda<ProviderApi> implements Function2<Scope, ParametersHolder, ProviderApi> {
    public static final ProviderApiDefinition INSTANCE = new ProviderApiDefinition();

    public ProviderApiDefinition() {
        super(2);
    }

    @Override
    public ProviderApi invoke(Scope single, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Koin's get throws when no Retrofit qualified "Provider" exists, so that definition must
        // be registered alongside this one in the started graph.
        return (ProviderApi) ((Retrofit) single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), QualifierKt.named("Provider"), null)).create(ProviderApi.class);
    }
}
