/*
 * Configures an OkHttp client builder with an SSL socket factory backed by the platform's default
 * X509 trust manager, plus a PlatformHostnameVerifier. Any failure during lookup or setup is
 * printed and swallowed, leaving the builder with its earlier TLS settings.
 */
package app.tv;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SslTrustConfigurator {
    public static final void trustAllCertificates(okhttp3.OkHttpClient.Builder configBuilder) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null key store makes the factory use the system's default trusted certificate
            // authorities.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            // The first X509TrustManager found is used; any others are ignored.
            for (TrustManager candidate : trustManagerFactory.getTrustManagers()) {
                if (candidate instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) candidate;
                    break;
                }
            }
            if (trustManager == null) {
                throw new IllegalStateException("No default X509TrustManager");
            }
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            // OkHttp takes the same trust manager alongside the factory so it can check and clean
            // certificate chains consistently.
            configBuilder.sslSocketFactory(sslSocketFactory, trustManager);
            PlatformHostnameVerifier hostnameVerifier = new PlatformHostnameVerifier();
            configBuilder.hostnameVerifier(hostnameVerifier);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
