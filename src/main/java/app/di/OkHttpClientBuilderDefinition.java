package app.di;

import app.cache.CacheStore;
import app.http.HttpClient;
import app.http.Interceptor;
import id.HeadersInterceptor;
import id.MwEnvelopeInterceptor;
import analytics.TokenRefreshInterceptor;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the HttpClient that carries the header, token-refresh and envelope interceptors.
 */
public final class OkHttpClientBuilderDefinition extends Lambda implements Function2<Scope, ParametersHolder, HttpClient> {
    public static final OkHttpClientBuilderDefinition INSTANCE = new OkHttpClientBuilderDefinition();

    public OkHttpClientBuilderDefinition() {
        super(2);
    }

    @Override
    public HttpClient invoke(Scope single, ParametersHolder parametersHolder) {
        Scope single2 = single;
        Intrinsics.checkNotNullParameter(single2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        HttpClient.HttpClientConfigBuilder builder = new HttpClient.HttpClientConfigBuilder();
        // Interceptors go into the list in this order: headers, token refresh, envelope. Keep that
        // order unless the HttpClient's use of list position is checked first.
        builder.interceptors.add((Interceptor) single2.a(null, Reflection.getOrCreateKotlinClass(HeadersInterceptor.class), null));
        builder.interceptors.add((Interceptor) single2.a(null, Reflection.getOrCreateKotlinClass(TokenRefreshInterceptor.class), null));
        builder.interceptors.add((Interceptor) single2.a(null, Reflection.getOrCreateKotlinClass(MwEnvelopeInterceptor.class), null));
        // Resolved here but never added to the builder
        Interceptor cacheInterceptor = (Interceptor) single2.a(null, Reflection.getOrCreateKotlinClass(CacheStore.class), null);
        return new HttpClient(builder);
    }
}
