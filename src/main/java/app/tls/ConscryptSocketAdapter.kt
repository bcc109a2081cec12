/*
 * Sets up ALPN and session tickets on Conscrypt-backed sockets. The companion factory picks this
 * adapter only when Conscrypt is available and owns the given socket.
 */
package app.tls

import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

class ConscryptSocketAdapter : SocketAdapter {
    /**
     * Any exception from the availability check counts as unsupported instead of propagating.
     */
    override fun isSupported() = runCatching { Conscrypt.isAvailable() }.getOrDefault(false)

    override fun matchesSocket(sslSocket: SSLSocket) = Conscrypt.isConscrypt(sslSocket)

    override fun setProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // Sockets that Conscrypt does not own are skipped; for the rest, session tickets are
        // turned on and the protocols minus HTTP_1_0 are offered by name.
        if (matchesSocket(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)
            Conscrypt.setApplicationProtocols(
                sslSocket, protocols.filter { it != Protocol.HTTP_1_0 }.map { it.toString() }.toTypedArray())
        }
    }

    /**
     * Sockets that Conscrypt does not own give null here rather than an error.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket) = if (matchesSocket(sslSocket))
        Conscrypt.getApplicationProtocol(sslSocket) else null

    companion object {
        val FACTORY: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {
            // The availability check is wrapped and comes first, so isConscrypt runs only when
            // Conscrypt reports itself available.
            override fun matchesSocket(sslSocket: SSLSocket) =
                runCatching { Conscrypt.isAvailable() }.getOrDefault(false) && Conscrypt.isConscrypt(sslSocket)

            override fun create(sslSocket: SSLSocket) = ConscryptSocketAdapter()
        }
    }
}
