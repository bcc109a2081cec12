/*
 * Koin definition that builds a Retrofit instance for the middleware API. The base URL comes from
 * an Android string resource, the HTTP client is the OkHttpClient registered under the name
 * MwProvider, and responses pass through two converter factories, the envelope one ahead of Moshi.
 * Each call builds a new Retrofit object.
 */
package app.di;

import android.content.Context;
import id.EnvelopeConverterFactory;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;

public final class MwApiDefinition2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final MwApiDefinition2 INSTANCE = new MwApiDefinition2();

    public MwApiDefinition2() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object arguments) {
        Scope single = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) arguments;
        se.i_2.f(single, "$this$single");
        se.i_2.f(it, "it");
        retrofit2.Retrofit.Builder builder = new retrofit2.Retrofit.Builder();
        // Throws if Koin was started without an Android context.
        Context mwContext = ModuleExtKt.androidContext(single);
        // Retrofit rejects a base URL whose path does not end in a slash, so the resource value
        // must keep its trailing slash.
        builder.baseUrl(mwContext.getString(br.darkflix.darkflixplus.tv.R.string.api_mw_base));
        // The named qualifier selects one of several OkHttpClient definitions; an unqualified
        // lookup would not reach this one.
        builder.client((okhttp3.OkHttpClient) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(okhttp3.OkHttpClient.class), QualifierKt.named("MwProvider"), null));
        EnvelopeConverterFactory envelopeConverterFactory = new EnvelopeConverterFactory();
        // Retrofit asks converter factories in the order they were added, so the envelope factory
        // sees each type before Moshi and Moshi handles whatever it declines.
        builder.addConverterFactory(envelopeConverterFactory);
        // Moshi comes from the default unqualified definition and is shared with the other API
        // builders that look it up the same way.
        com.squareup.moshi.Moshi serializer = (com.squareup.moshi.Moshi) single.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.squareup.moshi.Moshi.class), null, null);
        builder.addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create(serializer));
        return builder.build();
    }
}
