/*
 * Koin definition that builds a Retrofit instance for the provider API. It takes the base URL from
 * a string resource through the Android context, uses the OkHttpClient registered under the name
 * Provider, and installs the envelope converter before Moshi. A new Retrofit object results from
 * each call.
 */
package app.di;

import id.EnvelopeConverterFactory;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;

public final class ProviderApiDefinition2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ProviderApiDefinition2 INSTANCE = new ProviderApiDefinition2();

    public ProviderApiDefinition2() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object arguments) {
        Scope single = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) arguments;
        se.i_2.f(single, "$this$single");
        se.i_2.f(it, "it");
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
        // The context lookup throws if Koin has no Android context, and Retrofit rejects the URL
        // unless its path ends in a slash.
        builder.baseUrl(org.koin.android.ext.koin.ModuleExtKt.androidContext(single).getString(br.darkflix.darkflixplus.tv.R.string.api_provider_base));
        // Qualified lookup; the client registered as Provider is the only one this Retrofit uses,
        // so its interceptors and timeouts apply to every call.
        builder.client((okhttp3.OkHttpClient) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(okhttp3.OkHttpClient.class), QualifierKt.named("Provider"), null));
        EnvelopeConverterFactory envelopeConverterFactory = new EnvelopeConverterFactory();
        // Added first, so Retrofit offers each body type to this factory before Moshi.
        builder.addConverterFactory(envelopeConverterFactory);
        com.squareup.moshi.Moshi serializer = (com.squareup.moshi.Moshi) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.squareup.moshi.Moshi.class), null, null);
        // Moshi is the fallback converter for types the envelope factory does not take.
        builder.addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create(serializer));
        return builder.build();
    }
}
