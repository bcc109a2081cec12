/*
 * Retrofit builds the client. Both calls send form-encoded fields, and each request carries the
 * access token.
 */
package app.api

import eu.obvano.data.model.FacebookDeviceCode
import eu.obvano.data.network.model.FacebookLoginStatus
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Facebook ("FacebookApis"): the device-login flow.
 */
interface FacebookApi {
    /**
     * Because of FormUrlEncoded, Retrofit sends each Field as a key=value pair in the request
     * body.
     */
    @FormUrlEncoded
    @POST("device/login")
    suspend fun getDeviceLoginCode(
        @Field("access_token") accessToken: String,
        @Field("scope") scope: String,
    ): FacebookDeviceCode

    @FormUrlEncoded
    @POST("device/login_status")
    suspend fun getStatus(
        @Field("access_token") accessToken: String,
        @Field("code") code: String,
    ): FacebookLoginStatus
}
