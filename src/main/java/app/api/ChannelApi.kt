/*
 * Retrofit builds the client, and each call suspends until the response is parsed. Every call
 * except fetchStartupChannel sends an MwRequestBody as the request body, and the server uses that
 * body to decide which channels, regions or stream to return.
 */
package app.api

import eu.obvano.data.model.Stream
import eu.obvano.data.network.model.ChannelDto
import eu.obvano.data.network.model.MwRequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Middleware ("Mw"): channels, DVB regions and live/timeshift streams.
 */
interface ChannelApi {
    @POST("channel/getChannels")
    suspend fun getChannels(@Body body: MwRequestBody): List<ChannelDto>

    @POST("channel/getChannel")
    suspend fun getChannel(@Body body: MwRequestBody): ChannelDto

    @POST("channel/getSubscribedChannels")
    suspend fun getSubscribedChannels(@Body body: MwRequestBody): List<ChannelDto>

    @POST("channel/getChannelList")
    suspend fun fetchChannels(@Body body: MwRequestBody): List<ChannelDto>

    @POST("channel/getDvbRegions")
    suspend fun fetchDvbRegions(@Body body: MwRequestBody): Map<String, String>

    /**
     * The return type is nullable, so callers have to handle the case where there is no startup
     * channel.
     */
    @GET("channel/getStartupChannel")
    suspend fun fetchStartupChannel(): ChannelDto?

    @POST("channel/getStream")
    suspend fun fetchStream(@Body body: MwRequestBody): Stream
}
