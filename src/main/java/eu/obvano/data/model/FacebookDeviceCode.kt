package eu.obvano.data.model

import com.squareup.moshi.Json

/**
 * A device login code from Facebook: the code the app polls with, what the user types where, and
 * the polling interval in seconds, under the names the device login service answers with.
 */
data class FacebookDeviceCode(
    @JvmField val code: String,
    @Json(name = "user_code") @JvmField val userCode: String,
    @Json(name = "verification_uri") @JvmField val verificationUri: String,
    @JvmField val interval: Long,
)
