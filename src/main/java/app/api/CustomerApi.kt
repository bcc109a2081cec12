/*
 * Retrofit builds the client. fetchCustomer is a GET with no body, while the three QR-code calls
 * each POST an MwRequestBody and suspend until the answer is parsed.
 */
package app.api

import eu.obvano.data.model.Customer
import eu.obvano.data.model.QrCodeData
import eu.obvano.data.network.model.MwRequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Middleware ("Mw"): the customer account and the QR-code login.
 */
interface CustomerApi {
    @GET("customer/getCustomer")
    suspend fun fetchCustomer(): Customer

    /**
     * This call returns only a Long, not the QrCodeData that qrCode returns.
     */
    @POST("customer/requestLoginQrCode")
    suspend fun requestLoginQrCode(@Body body: MwRequestBody): Long

    @POST("customer/getQrCodeData")
    suspend fun qrCode(@Body body: MwRequestBody): QrCodeData

    @POST("customer/loginWithQrCode")
    suspend fun loginWithQrCode(@Body body: MwRequestBody)
}
