/*
 * Koin definition that returns an OkHttpClient made from a default builder with no interceptors
 * added. It resolves NetworkInterceptor from the scope, so that definition must exist or this one
 * throws.
 */
package app.di;

import app.cache.CacheStore;
import network.NetworkInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds an OkHttpClient from a fresh builder.
 */
public final class OkHttpClientDefinition extends Lambda<OkHttpClient> implements Function2<Scope, ParametersHolder, OkHttpClient> {
    public static final OkHttpClientDefinition INSTANCE = new OkHttpClientDefinition();
    // The module definitions read this singleton as instance.
    public static final OkHttpClientDefinition instance = INSTANCE;

    public OkHttpClientDefinition() {
        super(2);
    }

    @Override
    public OkHttpClient invoke(Scope scope, ParametersHolder parametersHolder) {
        Scope single = scope;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Resolved here but never added to the builder
        Interceptor cacheInterceptor = (Interceptor) single.get(Reflection.getOrCreateKotlinClass(NetworkInterceptor.class), null, null);
        // The OkHttpClient constructor takes its settings from the builder, so a client made here
        // has OkHttp's default timeouts, connection pool and dispatcher.
        return new OkHttpClient(builder);
    }
}
