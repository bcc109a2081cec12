package eu.obvano.data.model

/** A device login code from Google: what the user types where, and what the app polls with. */
data class GoogleDeviceCode(
    @JvmField val deviceCode: String,
    @JvmField val userCode: String,
    @JvmField val verificationUrl: String,
    /** Seconds between two token polls. */
    @JvmField val interval: Long,
)
