package app.tls

import okhttp3.Protocol
import javax.net.ssl.SSLSocket

/** Sets the ALPN protocols on, and reads the chosen one from, the TLS sockets it matches. */
interface SocketAdapter {
    fun isSupported(): Boolean

    fun matchesSocket(sslSocket: SSLSocket): Boolean

    fun setProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)

    fun getSelectedProtocol(sslSocket: SSLSocket): String?
}
