/*
 * Koin definition that builds a Retrofit instance for the SMS API. Its base URL is the smsBaseUrl
 * field of the Provider object found in the scope, and it uses the OkHttpClient registered under
 * the name Sms with the envelope converter ahead of Moshi. A new Retrofit object is built on each
 * call.
 */
package app.di;

import eu.obvano.data.model.Provider;
import id.EnvelopeConverterFactory;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;

public final class SmsApiDefinition2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final SmsApiDefinition2 INSTANCE = new SmsApiDefinition2();

    public SmsApiDefinition2() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object arguments) {
        Scope single = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) arguments;
        se.i_2.f(single, "$this$single");
        se.i_2.f(it, "it");
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
        // The URL is read when the definition runs, so the Provider must already be registered; a
        // null or malformed smsBaseUrl makes the builder throw.
        builder.baseUrl(((Provider) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Provider.class), null, null)).smsBaseUrl);
        // The qualifier picks the Sms client out of several OkHttpClient definitions.
        builder.client((okhttp3.OkHttpClient) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(okhttp3.OkHttpClient.class), QualifierKt.named("Sms"), null));
        EnvelopeConverterFactory envelopeConverterFactory = new EnvelopeConverterFactory();
        // Asked before Moshi, since Retrofit tries converter factories in the order they were
        // added.
        builder.addConverterFactory(envelopeConverterFactory);
        com.squareup.moshi.Moshi serializer = (com.squareup.moshi.Moshi) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.squareup.moshi.Moshi.class), null, null);
        builder.addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create(serializer));
        // Building throws if no base URL was set.
        return builder.build();
    }
}
