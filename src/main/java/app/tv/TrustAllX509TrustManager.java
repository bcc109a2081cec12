/*
 * X509TrustManager that forwards each client and server chain check to the system's default trust
 * manager, which is looked up once per instance when the field is initialized. getAcceptedIssuers
 * returns an empty array rather than the platform's issuer list.
 */
package app.tv;

import android.annotation.SuppressLint;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Checks client and server certificate chains with the platform's default trust manager.
 */
public final class TrustAllX509TrustManager implements X509TrustManager {
    /**
     * Initialized during construction, so a missing or failing platform trust manager makes the
     * constructor throw IllegalStateException.
     */
    private final X509TrustManager platform = platformTrustManager();

    @SuppressLint("TrustAllX509TrustManager")
    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A chain the platform rejects raises CertificateException to the caller, which fails the
        // handshake.
        platform.checkClientTrusted(chain, authType);
    }

    @SuppressLint("TrustAllX509TrustManager")
    @Override
    public final void checkServerTrusted(X509Certificate[] chain,String authType) throws CertificateException {
        platform.checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    /**
     * A null key store selects the system's default certificate authorities, and the first
     * X509TrustManager the factory returns is used.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager candidate : factory.getTrustManagers()) {
                if (candidate instanceof X509TrustManager) {
                    return (X509TrustManager) candidate;
                }
            }
        } catch (GeneralSecurityException e) {
            // Wrapped as an unchecked exception because a field initializer cannot throw checked
            // exceptions.
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No default X509TrustManager");
    }
}
