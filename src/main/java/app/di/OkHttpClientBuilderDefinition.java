package app.di;

import app.cache.CacheStore;
import network.NetworkInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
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
 * Builds the OkHttpClient that carries the header, token-refresh and envelope interceptors.
 */
public final class OkHttpClientBuilderDefinition extends Lambda<OkHttpClient> implements Function2<Scope, ParametersHolder, OkHttpClient> {
    public static final OkHttpClientBuilderDefinition INSTANCE = new OkHttpClientBuilderDefinition();
    // The module definitions read this singleton as instance.
    public static final OkHttpClientBuilderDefinition instance = INSTANCE;

    public OkHttpClientBuilderDefinition() {
        super(2);
    }

    @Override
    public OkHttpClient invoke(Scope single, ParametersHolder parametersHolder) {
        Scope single2 = single;
        Intrinsics.checkNotNullParameter(single2, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Interceptors go into the list in this order: headers, token refresh, envelope. Keep that
        // order unless the OkHttpClient's use of list position is checked first.
        builder.interceptors().add((Interceptor) single2.get(Reflection.getOrCreateKotlinClass(HeadersInterceptor.class), null, null));
        builder.interceptors().add((Interceptor) single2.get(Reflection.getOrCreateKotlinClass(TokenRefreshInterceptor.class), null, null));
        builder.interceptors().add((Interceptor) single2.get(Reflection.getOrCreateKotlinClass(MwEnvelopeInterceptor.class), null, null));
        // Resolved here but never added to the builder
        Interceptor cacheInterceptor = (Interceptor) single2.get(Reflection.getOrCreateKotlinClass(NetworkInterceptor.class), null, null);
        return new OkHttpClient(builder);
    }
}
