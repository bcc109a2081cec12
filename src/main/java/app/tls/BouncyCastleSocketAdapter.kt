/*
 * Sets up ALPN for sockets from the BouncyCastle JSSE provider, in the same way as the platform
 * adapter. A factory in the companion decides per socket whether this adapter applies.
 */
package app.tls

import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {
    /**
     * Looks up the provider class without initializing it; if the lookup fails, the library is
     * treated as absent.
     */
    override fun isSupported() = runCatching { Class.forName("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider", false, javaClass.classLoader) }.isSuccess

    override fun matchesSocket(sslSocket: SSLSocket) = sslSocket is BCSSLSocket

    override fun setProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // Sockets from other providers are left unchanged.
        if (matchesSocket(sslSocket)) {
            (sslSocket as BCSSLSocket).parameters.apply {
                // HTTP_1_0 is dropped, and the remaining protocols are offered by their ALPN
                // names.
                setApplicationProtocols(
                    protocols.filter { it != Protocol.HTTP_1_0 }.map { it.toString() }.toTypedArray()
                )

                // Writes the edited parameters back to the socket so they take effect.
                sslSocket.parameters = this
            }
        }
    }

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // The socket must be a BCSSLSocket, since any other type makes this cast throw
        // ClassCastException; null or empty becomes null.
        return (sslSocket as BCSSLSocket).applicationProtocol.takeUnless { it.isNullOrEmpty() }
    }

    companion object {
        val FACTORY: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {
            // The class check runs first, so the BCSSLSocket type test is reached only when the
            // library can be loaded.
            override fun matchesSocket(sslSocket: SSLSocket) =
                runCatching { Class.forName("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider", false, javaClass.classLoader) }.isSuccess && sslSocket is BCSSLSocket

            override fun create(sslSocket: SSLSocket) = BouncyCastleSocketAdapter()
        }
    }
}
