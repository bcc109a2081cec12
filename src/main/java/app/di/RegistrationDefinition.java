/*
 * Koin definition that builds a HeadersInterceptor around the ProfileStore found in the scope,
 * giving the interceptor its profile source without it looking one up itself.
 */
package app.di;

import analytics.ProfileStore;
import id.HeadersInterceptor;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class RegistrationDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final RegistrationDefinition INSTANCE = new RegistrationDefinition();

    public RegistrationDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object arguments) {
        Scope single = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) arguments;
        se.i_2.f(single, "$this$single");
        se.i_2.f(it, "it");
        // Unqualified lookup; throws if no ProfileStore definition is registered.
        return new HeadersInterceptor((ProfileStore) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProfileStore.class), null, null));
    }
}
