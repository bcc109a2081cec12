/*
 * Retrofit builds the client. Every call is a suspend POST carrying an MwRequestBody, which
 * selects the item, row, stream, genres or rows that come back.
 */
package app.api

import eu.obvano.data.model.Genre
import eu.obvano.data.model.RecommendationRow
import eu.obvano.data.model.Stream
import eu.obvano.data.network.model.MwRequestBody
import eu.obvano.data.network.model.VodDto
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Middleware ("Mw"): VOD items, genres, rows and streams.
 */
interface VodApi {
    @POST("vod/getVod")
    suspend fun getVod(@Body body: MwRequestBody): VodDto

    @POST("vod/getRow")
    suspend fun getVodRow(@Body body: MwRequestBody): RecommendationRow

    @POST("vod/getStream")
    suspend fun getStream(@Body body: MwRequestBody): Stream

    @POST("vod/getGenres")
    suspend fun getGenres(@Body body: MwRequestBody): List<Genre>

    /**
     * getVodRow returns a single RecommendationRow, while this call returns a list of them.
     */
    @POST("vod/getRows")
    suspend fun getVodRows(@Body body: MwRequestBody): List<RecommendationRow>
}
