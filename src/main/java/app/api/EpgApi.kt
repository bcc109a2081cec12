package app.api

import eu.obvano.data.network.model.EventDto
import eu.obvano.data.network.model.MwRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Middleware ("Mw"): EPG events by ids, channels and time range.
 */
interface EpgApi {
    @POST("epg/getEvents")
    suspend fun fetch(@Body body: MwRequestBody): List<EventDto>
}
