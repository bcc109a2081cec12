/*
 * Koin definition that builds the Retrofit instance for the Widevine proxy. invoke sets the base
 * URL from the Provider's widevineProxyUrl, attaches the OkHttpClient registered under the
 * WidevineProxy name, adds a Moshi JSON converter over the shared Moshi, and builds the result.
 * All three lookups go through the same scope, in that order.
 */
package app.di;

import retrofit2.converter.moshi.MoshiConverterFactory;
import org.koin.android.ext.koin.ModuleExtKt;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import com.squareup.moshi.Moshi;
import eu.obvano.data.model.Provider;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import org.koin.core.qualifier.QualifierKt;

public final class WidevineDrmClientDefinition extends Lambda<Retrofit> implements Function2<Scope, ParametersHolder, Retrofit> {
    public static final WidevineDrmClientDefinition INSTANCE = new WidevineDrmClientDefinition();
    // The module definitions read this singleton as instance.
    public static final WidevineDrmClientDefinition instance = INSTANCE;

    public WidevineDrmClientDefinition() {
        super(2);
    }

    @Override
    public Retrofit invoke(Scope scope, ParametersHolder parametersHolder) {
        Scope single = scope;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        Retrofit.Builder builder = new Retrofit.Builder();
        // baseUrl parses the string and throws if it is not a valid HTTP or HTTPS URL; Retrofit
        // also rejects a base URL whose path does not end in a slash.
        builder.baseUrl(((Provider) single.get(Reflection.getOrCreateKotlinClass(Provider.class), null, null)).widevineProxyUrl);
        // The qualifier selects the OkHttpClient registered as "WidevineProxy", not the unnamed one.
        // Dropping it changes which client carries proxy traffic.
        Qualifier named = QualifierKt.named("WidevineProxy");
        Scope scope2 = single;
        Qualifier qualifier = named;
        OkHttpClient httpClient = (OkHttpClient) scope2.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), qualifier, null);
        builder.client(httpClient);
        // Converter factories are tried in the order they are added. Moshi is the only one added,
        // so any body that Retrofit's built-in converters do not handle goes through it.
        MoshiConverterFactory adapter = MoshiConverterFactory.create((Moshi) single.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null));
        builder.addConverterFactory(adapter);
        // build throws without a base URL, so the baseUrl call above has to come first. Each
        // invoke yields a new Retrofit over the named client.
        return builder.build();
    }
}
