/*
 * Retrofit builds the client. Both calls send form-encoded fields and suspend until the answer is
 * parsed.
 */
package app.api

import eu.obvano.data.model.GoogleDeviceCode
import eu.obvano.data.network.model.GoogleToken
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Google ("GoogleApis"): the OAuth device-code flow.
 */
interface OAuthApi {
    @FormUrlEncoded
    @POST("device/code")
    suspend fun getDeviceCode(
        @Field("client_id") clientId: String,
        @Field("scope") scope: String,
    ): GoogleDeviceCode

    /**
     * The codeVerifier argument is sent as the client_secret field; only the Field name reaches
     * the server, not the Kotlin parameter name.
     */
    @FormUrlEncoded
    @POST("token")
    suspend fun fetchToken(
        @Field("client_id") clientId: String,
        @Field("client_secret") codeVerifier: String,
        @Field("code") code: String,
        @Field("grant_type") grantType: String,
    ): GoogleToken
}
