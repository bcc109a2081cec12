/*
 * Koin definition that builds a ProviderErrorInterceptor around the container's Moshi instance.
 * invoke null-checks its scope and parameters, then resolves Moshi from that same scope, so a
 * Moshi definition must be registered there or the lookup throws before the interceptor exists.
 */
package app.di;

import id.ProviderErrorInterceptor;
import com.squareup.moshi.Moshi;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class BillingClientDefinition extends Lambda<ProviderErrorInterceptor> implements Function2<Scope, ParametersHolder, ProviderErrorInterceptor> {
    public static final BillingClientDefinition INSTANCE = new BillingClientDefinition();
    // The module definitions read this singleton as instance.
    public static final BillingClientDefinition instance = INSTANCE;

    public BillingClientDefinition() {
        super(2);
    }

    @Override
    public ProviderErrorInterceptor invoke(Scope scope, ParametersHolder parametersHolder) {
        Scope single = scope;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // Moshi is requested with no qualifier and no parameters, so the default unnamed Moshi
        // definition is the one used.
        return new ProviderErrorInterceptor((Moshi) single.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null));
    }
}
