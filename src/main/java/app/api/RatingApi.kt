package app.api

import eu.obvano.data.network.model.MwRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Middleware ("Mw"): the image of an age rating.
 */
interface RatingApi {
    @POST("rating/getRating")
    suspend fun rate(@Body body: MwRequestBody): String
}
