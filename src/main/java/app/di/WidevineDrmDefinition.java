/*
 * Koin definition that turns the Retrofit instance registered under the name WidevineProxy into a
 * SubscriptionApi implementation.
 */
package app.di;

import app.api.SubscriptionApi;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

public final class WidevineDrmDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final WidevineDrmDefinition INSTANCE = new WidevineDrmDefinition();

    public WidevineDrmDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object arguments) {
        Scope single = (Scope) receiver;
        StringQualifier proxyQualifier = QualifierKt.named("WidevineProxy");
        // Retrofit.create builds a new dynamic proxy for the interface on every call; the cast
        // fixes the result type, and the lookup throws if the named Retrofit is missing.
        return (SubscriptionApi) ((retrofit2.Retrofit) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(retrofit2.Retrofit.class), proxyQualifier, null)).create(SubscriptionApi.class);
    }
}
