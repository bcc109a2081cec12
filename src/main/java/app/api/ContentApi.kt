package app.api

import eu.obvano.data.model.Stream
import eu.obvano.data.network.model.MwRequestBody
import eu.obvano.player.Heartbeater
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag

/**
 * Middleware ("Mw"): app analytics and playback heartbeats.
 */
interface ContentApi {
    @POST("analytics/postAnalytics")
    suspend fun postAnalytics(@Body body: MwRequestBody)

    /** The stream and the caller only travel as request tags; the map is the JSON body. */
    @POST("heartbeat/sendHeartbeat")
    suspend fun sendHeartbeat(
        @Tag stream: Stream,
        @Tag caller: Heartbeater,
        @Body query: Map<String, @JvmSuppressWildcards Any?>,
    )
}
