/*
 * Retrofit builds the client. The two GET calls take no arguments, and each POST picks its
 * recording through an MwRequestBody.
 */
package app.api

import eu.obvano.data.model.RecommendationRow
import eu.obvano.data.model.Stream
import eu.obvano.data.network.model.MwRequestBody
import eu.obvano.data.network.model.RecordingDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Middleware ("Mw"): network recordings and their streams.
 */
interface RecordingApi {
    /**
     * This call returns a RecordingDto, the same type getRecording returns.
     */
    @POST("recording/add")
    suspend fun addRecording(@Body body: MwRequestBody): RecordingDto

    @POST("recording/delete")
    suspend fun delete(@Body body: MwRequestBody)

    @POST("recording/getStream")
    suspend fun getStream(@Body body: MwRequestBody): Stream

    @POST("recording/getRecording")
    suspend fun getRecording(@Body body: MwRequestBody): RecordingDto

    /**
     * This call returns only ids, without the recording data that getRecording gives.
     */
    @GET("recording/getRecordingIds")
    suspend fun getRecordingIds(): List<Long>

    /**
     * This call returns rows of recommendations, not RecordingDto items.
     */
    @GET("recording/getRows")
    suspend fun getRecordingRows(): List<RecommendationRow>
}
