package app.api

import eu.obvano.data.model.Device
import eu.obvano.data.network.model.MwRequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Middleware ("Mw"): the current device, its DVB regions and its push token.
 */
interface DeviceApi {
    @GET("device/getDevice")
    suspend fun findCurrent(): Device

    @POST("device/updateDvbRegions")
    suspend fun updateDevice(@Body body: MwRequestBody)

    @POST("device/registerFirebase")
    suspend fun registerFirebase(@Body body: MwRequestBody)
}
