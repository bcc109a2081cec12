package app.tls

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import androidx.appcompat.widget.k0_2
import app.http.Protocol
import javax.net.ssl.SSLSocket
import java.io.IOException
import app.platform.Platform

/**
 * A [SocketAdapter] that relies on property `SSLParameters.*ApplicationProtocols` (only in API 29+)
 * available in Android runtimes.
 */
@SuppressLint("NewApi")
class AndroidSocketAdapter : SocketAdapter {
    /**
     * SSLSockets and the ALPN properties on SSLParameters exist only from API 29.
     */
    override fun isSupported() = Platform.isAndroidSupported && Build.VERSION.SDK_INT >= 29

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
            k0_2.t(sslSocket)
            // Changes to these parameters reach the socket only when they are assigned back below.
            val sllParams = sslSocket.sslParameters

            sllParams.applicationProtocols =
                Platform.protocolNames(protocols).toTypedArray()

            sslSocket.sslParameters = sllParams
        } catch (iae: IllegalArgumentException) {
            throw IOException("Android internal error", iae)
        }
    }

    @SuppressLint("NewApi")
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // A null or empty result means no protocol was negotiated; both are returned as null.
        return sslSocket.applicationProtocol.takeUnless { it.isNullOrEmpty() }
    }
}
