package eu.obvano.data.model

/** The state of a QR code login: the session token once the code has been confirmed. */
data class QrCodeData(
    @JvmField val token: String? = null,
)
