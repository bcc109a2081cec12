package app.api

import eu.obvano.data.model.Edge
import eu.obvano.data.network.model.MwRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Middleware ("Mw"): the edge servers of a vendor.
 */
interface AuthApi {
    @POST("edge/getEdges")
    suspend fun fetchEdges(@Body body: MwRequestBody): List<Edge>
}
