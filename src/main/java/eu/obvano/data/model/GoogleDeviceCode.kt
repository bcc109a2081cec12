package eu.obvano.data.model

import com.squareup.moshi.Json

/**
 * A device login code from Google: what the user types where, and what the app polls with, under
 * the names the device login service answers with.
 */
data class GoogleDeviceCode(
    @Json(name = "device_code") @JvmField val deviceCode: String,
    @Json(name = "user_code") @JvmField val userCode: String,
    @Json(name = "verification_url") @JvmField val verificationUrl: String,
    /** Seconds between two token polls. */
    @JvmField val interval: Long,
)
