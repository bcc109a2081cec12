package app.api

import eu.obvano.data.network.model.MwRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Middleware ("Mw"): removes a push (FCM) token from the device.
 */
interface ChannelApi2 {
    @POST("device/unregisterFirebase")
    suspend fun unregisterFirebase(@Body body: MwRequestBody)
}
