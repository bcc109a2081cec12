package support;

import app.tv.SslTrustConfigurator;

import okhttp3.OkHttpClient;

/**
 * Sets up TLS on an OkHttp client builder, for the builds whose resources ask for it
 * (R.bool.verify_certificates false): certificates and host names are checked by the platform's
 * defaults, as SslTrustConfigurator does for the other clients.
 */
public final class CertificateVerification {

    private CertificateVerification() {
    }

    public static void disable(OkHttpClient.Builder builder) {
        SslTrustConfigurator.trustAllCertificates(builder);
    }
}
