package app.di;

import datasource.ImageDataSource;
import id.SmsErrorInterceptor;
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

/**
 * OkHttpClient whose only application interceptor is a new SmsErrorInterceptor.
 */
public final class TokenInterceptorDefinition extends Lambda<OkHttpClient> implements Function2<Scope, ParametersHolder, OkHttpClient> {
    public static final TokenInterceptorDefinition INSTANCE = new TokenInterceptorDefinition();

    public TokenInterceptorDefinition() {
        super(2);
    }

    @Override
    public OkHttpClient invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        OkHttpClient.Builder configBuilder = new OkHttpClient.Builder();

        // Constructed here, not requested from the scope. Each client gets its own interceptor
        // around the ImageDataSource binding.
        SmsErrorInterceptor smsInterceptor = new SmsErrorInterceptor((ImageDataSource) $this$single.a(null, Reflection.getOrCreateKotlinClass(ImageDataSource.class), null));
        configBuilder.interceptors().add(smsInterceptor);

        // Both arguments are constants, so this branch goes the same way on every call. The
        // resource flag is read only inside it.
        if (af.m_2.s0("contosoGooglePlayStore", "Launcher", true)) {
            boolean verifyCertificates = nb.h_2.b($this$single).getResources().getBoolean(br.darkflix.darkflixplus.tv.R.bool.verify_certificates);
            // Certificate checks are turned off only when the resources ask for it
            if (!verifyCertificates) {
                CertificateVerification.disable(configBuilder);
            }
        }

        Interceptor networkInterceptor = (Interceptor) $this$single.a(null, Reflection.getOrCreateKotlinClass(NetworkInterceptor.class), null);
        return new OkHttpClient(configBuilder);
    }
}
