package eu.obvano.data.network.model

import com.squareup.moshi.Json

/**
 * The status answer of the Facebook device-login flow (FacebookApi.getStatus).
 */
data class FacebookLoginStatus(
    @Json(name = "access_token") val token: String,
)
