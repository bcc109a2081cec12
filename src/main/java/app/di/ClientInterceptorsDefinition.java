/*
 * Builds an OkHttpClient with two application interceptors taken from the dependency scope. The
 * header interceptor is resolved as a shared instance, while a new error interceptor is built
 * around the Moshi instance from the scope.
 */
package app.di;

import app.player.HeaderInterceptor;
import com.squareup.moshi.Moshi;
import id.MwHttpErrorInterceptor;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Builds the OkHttpClient registered as "WidevineProxy": the shared HeaderInterceptor (which points
 * licence requests at the licence link) and MwHttpErrorInterceptor (HTTP 418 status bodies).
 */
public final class ClientInterceptorsDefinition extends Lambda<OkHttpClient> implements Function2<Scope, ParametersHolder, OkHttpClient> {
    /**
     * One instance serves every resolution; invoke keeps no state between calls.
     */
    public static final ClientInterceptorsDefinition INSTANCE = new ClientInterceptorsDefinition();

    public ClientInterceptorsDefinition() {
        super(2);
    }

    @Override
    public OkHttpClient invoke(Scope single, ParametersHolder parametersHolder) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The order of these adds matters. OkHttp runs application interceptors in list order for
        // requests, so HeaderInterceptor sees the request first, while MwHttpErrorInterceptor,
        // being inner, sees the response first.
        builder.interceptors().add((Interceptor) single.get(Reflection.getOrCreateKotlinClass(HeaderInterceptor.class), null, null));
        builder.interceptors().add(new MwHttpErrorInterceptor((Moshi) single.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null)));
        // Builds the client from the builder's settings; the builder is not used after this.
        return new OkHttpClient(builder);
    }
}
