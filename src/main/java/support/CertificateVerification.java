package support;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Turns off TLS certificate and host name checks on an OkHttp client builder, for the builds whose
 * resources ask for it (R.bool.verify_certificates false).
 */
public final class CertificateVerification {

    private CertificateVerification() {
    }

    public static void disable(OkHttpClient.Builder builder) {
        X509TrustManager trustAll = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustAll}, new SecureRandom());
            builder.sslSocketFactory(context.getSocketFactory(), trustAll);
        } catch (java.security.GeneralSecurityException error) {
            throw new IllegalStateException(error);
        }
        builder.hostnameVerifier((hostname, session) -> true);
    }
}
