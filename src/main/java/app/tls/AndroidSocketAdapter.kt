/*
 * Sets up ALPN on Android's platform TLS sockets: it offers the caller's application protocols
 * before the handshake and reads back the one negotiated.
 */
package app.tls

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import java.io.IOException

/**
 * A [SocketAdapter] that relies on property `SSLParameters.*ApplicationProtocols` (only in API 29+)
 * available in Android runtimes.
 */
@SuppressLint("NewApi")
class AndroidSocketAdapter : SocketAdapter {
    /**
     * SSLSockets and SSLParameters.applicationProtocols need API 29, and the VM name check limits
     * this to Android runtimes.
     */
    override fun isSupported() = "Dalvik" == System.getProperty("java.vm.name") && Build.VERSION.SDK_INT >= 29

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        return SSLSockets.isSupportedSocket(sslSocket)
    }

    @SuppressLint("NewApi")
    override fun setProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        try {
            SSLSockets.setUseSessionTickets(sslSocket, true)
            val sllParams = sslSocket.sslParameters

            // HTTP_1_0 is never offered; [HTTP_1_1, HTTP_2] is sent as ["http/1.1", "h2"] through
            // Protocol.toString.
            sllParams.applicationProtocols =
                protocols.filter { it != Protocol.HTTP_1_0 }.map { it.toString() }.toTypedArray()

            // sslParameters hands back a copy, so the edited copy must be set back or the change
            // is lost.
            sslSocket.sslParameters = sllParams
        } catch (iae: IllegalArgumentException) {
            // A rejected setting is rethrown as IOException, like other connection failures.
            throw IOException("Android internal error", iae)
        }
    }

    @SuppressLint("NewApi")
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Null and empty both mean nothing was negotiated and become null.
        return sslSocket.applicationProtocol.takeUnless { it.isNullOrEmpty() }
    }
}
