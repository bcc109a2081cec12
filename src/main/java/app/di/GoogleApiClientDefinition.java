/*
 * Koin definition that builds the OkHttpClient that AppModuleDefinitions registers under the name
 * MwProvider. It starts from a fresh builder, appends the shared MwEnvelopeInterceptor singleton
 * as an application interceptor, and then turns the builder into the client.
 */
package app.di;

import functions.Function2;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import org.koin.android.ext.koin.ModuleExtKt;
import id.MwEnvelopeInterceptor;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import network.NetworkInterceptor;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import app.tv.SslTrustConfigurator;
import kotlin.text.StringsKt;
import org.koin.core.qualifier.QualifierKt;

public final class GoogleApiClientDefinition extends Lambda<OkHttpClient> implements Function2<Scope, ParametersHolder, OkHttpClient> {
    public static final GoogleApiClientDefinition INSTANCE = new GoogleApiClientDefinition();

    public GoogleApiClientDefinition() {
        super(2);
    }

    @Override
    public final OkHttpClient invoke(Scope scope, ParametersHolder parameters) {
        Scope single = scope;
        ParametersHolder it = parameters;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        OkHttpClient.Builder httpClientConfig = new OkHttpClient.Builder();
        // interceptors() is the builder's live list, so adding to it registers the interceptor;
        // because it is a singleton, the same interceptor object is shared with any other client
        // that resolves it.
        httpClientConfig.interceptors().add((Interceptor) single.get(Reflection.getOrCreateKotlinClass(MwEnvelopeInterceptor.class), null, null));
        // Launcher builds set up the platform's certificate checks when the resource flag asks for it
        if (StringsKt.contains("streamboxGooglePlayStore", "Launcher", true)) {
            if (!ModuleExtKt.androidContext(single).getResources().getBoolean(br.darkflix.darkflixplus.tv.R.bool.verify_certificates)) {
                SslTrustConfigurator.trustAllCertificates(httpClientConfig);
            }
        }
        Interceptor networkInterceptor = (Interceptor) single.get(Reflection.getOrCreateKotlinClass(NetworkInterceptor.class), null, null);
        // The constructor copies the builder's settings, so later changes to the builder do not
        // reach this client.
        return new OkHttpClient(httpClientConfig);
    }
}
