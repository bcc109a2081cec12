/*
 * Koin definition with no state: invoke resolves a Retrofit by qualifier and returns the
 * implementation Retrofit generates for the interface. The parameters holder is unused.
 */
package app.di;

import app.api.MwProviderApi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;

/**
 * Creates MwProviderApi from the Retrofit registered as "MwProvider".
 */
public final class MwProviderApiDefinition extends Lambda<MwProviderApi> implements Function2<Scope, ParametersHolder, MwProviderApi> {
    public static final MwProviderApiDefinition INSTANCE = new MwProviderApiDefinition();

    public MwProviderApiDefinition() {
        super(2);
    }

    @Override
    public MwProviderApi invoke(Scope single, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Koin's get throws if no Retrofit is registered under "MwProvider", so that qualified
        // definition has to be in the graph before this one resolves.
        return (MwProviderApi) ((Retrofit) single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), QualifierKt.named("MwProvider"), null)).create(MwProviderApi.class);
    }
}
