package app.di;

import functions.Function2;
import http.HttpClient;
import http.Interceptor;
import injection.KoinUtils;
import id.MwEnvelopeInterceptor;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import network.NetworkInterceptor;
import parameter.DefinitionParameters;
import scope.Scope;
import app.tv.SslTrustConfigurator;
import text.Strings;

public final class GoogleApiClientDefinition extends Lambda implements Function2<Scope, DefinitionParameters, HttpClient> {
    public static final GoogleApiClientDefinition INSTANCE = new GoogleApiClientDefinition();

    public GoogleApiClientDefinition() {
        super(2);
    }

    @Override
    public final HttpClient invoke(Scope scope, DefinitionParameters parameters) {
        Scope single = scope;
        DefinitionParameters it = parameters;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        HttpClient.Builder httpClientConfig = new HttpClient.Builder();
        httpClientConfig.interceptors.add((Interceptor) single.get(null, Reflection.getOrCreateKotlinClass(MwEnvelopeInterceptor.class), null));
        // Launcher builds skip certificate verification when the resource flag turns it off
        if (Strings.contains("streamboxGooglePlayStore", "Launcher", true)) {
            if (!KoinUtils.androidContext(single).getResources().getBoolean(br.darkflix.darkflixplus.tv.R.bool.verify_certificates)) {
                SslTrustConfigurator.trustAllCertificates(httpClientConfig);
            }
        }
        Interceptor networkInterceptor = (Interceptor) single.get(null, Reflection.getOrCreateKotlinClass(NetworkInterceptor.class), null);
        return new HttpClient(httpClientConfig);
    }
}
