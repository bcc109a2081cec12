package app.tls

import javax.net.ssl.SSLSocket

/** Holds the factory that builds a [SocketAdapter] once a matching socket is seen. */
class DeferredSocketAdapter {
    interface Factory {
        fun matchesSocket(sslSocket: SSLSocket): Boolean

        fun create(sslSocket: SSLSocket): SocketAdapter
    }
}
