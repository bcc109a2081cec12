package eu.obvano.data.model

/**
 * A device login code from Facebook: the code the app polls with, what the user types where, and
 * the polling interval in seconds.
 */
data class FacebookDeviceCode(
    @JvmField val code: String,
    @JvmField val userCode: String,
    @JvmField val verificationUri: String,
    @JvmField val interval: Long,
)
