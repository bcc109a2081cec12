/*
 * Resolves the Retrofit qualified as "Mw" and asks it for a CustomerApi implementation.
 */
package app.di;

import app.api.CustomerApi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;
import retrofit2.Retrofit;

/**
 * Creates CustomerApi from the Retrofit registered as "Mw".
 */
public final class CustomerApiDefinition extends Lambda<CustomerApi> implements Function2<Scope, ParametersHolder, CustomerApi> {
    public static final CustomerApiDefinition INSTANCE = new CustomerApiDefinition();

    public CustomerApiDefinition() {
        super(2);
    }

    @Override
    public CustomerApi invoke(Scope single, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // The "Mw" qualifier picks this Retrofit among others of the same type. Retrofit.create
        // returns a proxy that turns each interface method call into an HTTP request, using that
        // instance's base URL and converters.
        return (CustomerApi) ((Retrofit) single.get(Reflection.getOrCreateKotlinClass(Retrofit.class), QualifierKt.named("Mw"), null)).create(CustomerApi.class);
    }
}
