package app.api

import eu.obvano.data.model.Stream
import eu.obvano.data.network.model.MwRequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag

/**
 * Middleware ("Mw"): app analytics and playback heartbeats.
 */
interface ContentApi {
    @POST("analytics/postAnalytics")
    suspend fun postAnalytics(@Body body: MwRequestBody)

    /**
     * The stream and the caller (the Heartbeater) only travel as request tags; the map is the JSON
     * body. The caller is typed loosely so this interface does not depend on the player classes.
     */
    @POST("heartbeat/sendHeartbeat")
    suspend fun sendHeartbeat(
        @Tag stream: Stream,
        @Tag caller: Any,
        @Body query: Map<String, @JvmSuppressWildcards Any?>,
    )
}
