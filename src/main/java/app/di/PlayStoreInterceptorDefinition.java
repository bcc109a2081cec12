/*
 * Builds an OkHttpClient whose application interceptor chain starts with the
 * ProviderErrorInterceptor resolved from Koin. A builder is configured step by step and the client
 * is constructed from it at the end. Any change to the client's setup must therefore reach the
 * builder before that final constructor call.
 */
package app.di;

import id.ProviderErrorInterceptor;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import network.NetworkInterceptor;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import support.CertificateVerification;
import org.koin.android.ext.koin.ModuleExtKt;

public final class PlayStoreInterceptorDefinition extends Lambda<OkHttpClient> implements Function2<Scope, ParametersHolder, OkHttpClient> {
    public static final PlayStoreInterceptorDefinition INSTANCE = new PlayStoreInterceptorDefinition();

    public PlayStoreInterceptorDefinition() {
        super(2);
    }

    @Override
    public OkHttpClient invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // A fresh builder per invoke, so nothing set here affects clients built by other
        // definitions such as TokenInterceptorDefinition.
        OkHttpClient.Builder configBuilder = new OkHttpClient.Builder();

        // Resolved by the ProviderErrorInterceptor class with no qualifier and then used as a
        // plain okhttp3 Interceptor.
        Interceptor interceptor = (Interceptor) $this$single.get(Reflection.getOrCreateKotlinClass(ProviderErrorInterceptor.class), null, null);
        // Added through interceptors(), not networkInterceptors(), so OkHttp runs it on the
        // application side once per call and not once per network request.
        configBuilder.interceptors().add(interceptor);

        if (kotlin.text.StringsKt.contains("contosoGooglePlayStore", "Launcher", true)) {
            boolean verifyCertificates = ModuleExtKt.androidContext($this$single).getResources().getBoolean(br.darkflix.darkflixplus.tv.R.bool.verify_certificates);
            // The platform's certificate checks are set up only when the resources ask for it
            if (!verifyCertificates) {
                CertificateVerification.disable(configBuilder);
            }
        }

        Interceptor networkInterceptor = (Interceptor) $this$single.get(Reflection.getOrCreateKotlinClass(NetworkInterceptor.class), null, null);
        // The client is built from configBuilder, so anything it should use must already be on the
        // builder here.
        return new OkHttpClient(configBuilder);
    }
}
