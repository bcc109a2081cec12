/*
 * Retrofit builds the client. All five calls POST an MwRequestBody, and the four login and
 * register paths share LoginResponse as their answer type.
 */
package app.api

import eu.obvano.data.model.LoginResponse
import eu.obvano.data.model.Portal
import eu.obvano.data.network.model.MwRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * SMS / login service ("Sms", base Provider.smsBaseUrl).
 */
interface SmsApi {
    @POST("sms/loginWithMacAddress")
    suspend fun loginWithMacAddress(@Body body: MwRequestBody): LoginResponse

    @POST("sms/loginWithDevice")
    suspend fun loginWithDevice(@Body body: MwRequestBody): LoginResponse

    @POST("sms/login")
    suspend fun login(@Body body: MwRequestBody): LoginResponse

    @POST("sms/register")
    suspend fun register(@Body body: MwRequestBody): LoginResponse

    /**
     * This call returns a Portal rather than a LoginResponse.
     */
    @POST("sms/getPortal")
    suspend fun getPortal(@Body body: MwRequestBody): Portal
}
