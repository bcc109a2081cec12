/*
 * Turns a middleware error status into a typed exception and a message for the user. fromStatus
 * maps each known code from 901 to 910 to its own case and any other status to Unknown, which
 * keeps the raw status. Cases that carry no message are single objects. resolveId picks the text
 * shown: a fixed string for 902, the server's message for Unknown when it has one, and a generic
 * text otherwise.
 */
package eu.obvano.data.network.exceptions

import analytics.DeviceIdProvider
import android.content.Context
import br.darkflix.darkflixplus.tv.R
import java.io.IOException

/**
 * A middleware call answered with a status other than 1 (x-motv-api-status header or body
 * status). It is an IOException because the OkHttp interceptors throw it.
 */
sealed class MwException(val status: Int, message: String?) : IOException(message), DeviceIdProvider {

    class Unauthorized(message: String?) : MwException(UNAUTHORIZED, message)

    /**
     * A single shared instance whose message is always null.
     */
    object UnauthorizedDrmCommunication : MwException(UNAUTHORIZED_DRM_COMMUNICATION, null) {
        /**
         * Another reference to the same object.
         */
        @JvmField
        val c: UnauthorizedDrmCommunication = this
    }

    class ChannelStreamUnavailable(message: String?) : MwException(CHANNEL_STREAM_UNAVAILABLE, message)

    class ChannelUnauthorized(message: String?) : MwException(CHANNEL_UNAUTHORIZED, message)

    class VodUnauthorized(message: String?) : MwException(VOD_UNAUTHORIZED, message)

    /**
     * The MAC is kept both as a field and as the exception message.
     */
    class UnknownMac(val mac: String) : MwException(UNKNOWN_MAC, mac)

    object ChannelUnknown : MwException(CHANNEL_UNKNOWN, null)

    object EventUnknown : MwException(EVENT_UNKNOWN, null)

    object VodUnknown : MwException(VOD_UNKNOWN, null)

    object RecordingUnknown : MwException(RECORDING_UNKNOWN, null)

    /**
     * Keeps any status fromStatus does not name; for example, 950 becomes Unknown(950, message).
     */
    class Unknown(status: Int, message: String?) : MwException(status, message)

    override fun resolveId(context: Context): String = when {
        this is ChannelStreamUnavailable -> context.getString(R.string.mw_exception_902)
        /**
         * A blank message or the text "null" falls back to the generic string. The messages of the
         * other cases are never shown, even when set.
         */
        this is Unknown && !message.isNullOrBlank() && message != "null" -> message!!
        else -> context.getString(R.string.message_something_went_wrong)
    }

    companion object {
        const val UNAUTHORIZED = 901
        const val CHANNEL_STREAM_UNAVAILABLE = 902
        const val CHANNEL_UNAUTHORIZED = 903
        const val VOD_UNAUTHORIZED = 904
        const val UNAUTHORIZED_DRM_COMMUNICATION = 905
        const val UNKNOWN_MAC = 906
        const val CHANNEL_UNKNOWN = 907
        const val EVENT_UNKNOWN = 908
        const val VOD_UNKNOWN = 909
        const val RECORDING_UNKNOWN = 910

        /**
         * The object cases ignore the message passed in.
         */
        fun fromStatus(status: Int, message: String): MwException = when (status) {
            UNAUTHORIZED -> Unauthorized(message)
            CHANNEL_STREAM_UNAVAILABLE -> ChannelStreamUnavailable(message)
            CHANNEL_UNAUTHORIZED -> ChannelUnauthorized(message)
            VOD_UNAUTHORIZED -> VodUnauthorized(message)
            UNAUTHORIZED_DRM_COMMUNICATION -> UnauthorizedDrmCommunication
            // The message argument is taken as the MAC here.
            UNKNOWN_MAC -> UnknownMac(message)
            CHANNEL_UNKNOWN -> ChannelUnknown
            EVENT_UNKNOWN -> EventUnknown
            VOD_UNKNOWN -> VodUnknown
            RECORDING_UNKNOWN -> RecordingUnknown
            else -> Unknown(status, message)
        }
    }
}
