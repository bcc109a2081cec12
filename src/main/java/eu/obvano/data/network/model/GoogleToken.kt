package eu.obvano.data.network.model

import com.squareup.moshi.Json

/**
 * The token answer of the Google device-code flow (OAuthApi.fetchToken).
 */
data class GoogleToken(
    @Json(name = "access_token") val accessToken: String,
)
