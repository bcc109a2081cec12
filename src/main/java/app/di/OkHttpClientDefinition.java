package app.di;

import app.cache.CacheStore;
import app.http.HttpClient;
import app.http.Interceptor;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds an HttpClient from a fresh builder.
 */
public final class OkHttpClientDefinition extends Lambda implements Function2<Scope, ParametersHolder, HttpClient> {
    public static final OkHttpClientDefinition INSTANCE = new OkHttpClientDefinition();

    public OkHttpClientDefinition() {
        super(2);
    }

    @Override
    public HttpClient invoke(Scope scope, ParametersHolder parametersHolder) {
        Scope single = scope;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        // No interceptor is added to this builder. Unlike OkHttpClientBuilderDefinition, requests
        // get no headers, token refresh or envelope step.
        HttpClient.HttpClientConfigBuilder builder = new HttpClient.HttpClientConfigBuilder();
        // Resolved here but never added to the builder
        Interceptor cacheInterceptor = (Interceptor) single.a(null, Reflection.getOrCreateKotlinClass(CacheStore.class), null);
        return new HttpClient(builder);
    }
}
