package app.api

import eu.obvano.data.model.Provider
import eu.obvano.data.network.model.MwRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Middleware ("MwProvider", base api_mw_base): the provider a device's MAC address belongs to.
 */
interface MwProviderApi {
    @POST("provider/findWithMac")
    suspend fun findWithMac(@Body body: MwRequestBody): Provider
}
