/*
 * Retrofit builds the client from these suspend declarations. The GET calls take no arguments and
 * return whole lists. Every POST sends an MwRequestBody that picks the row, category, item, query
 * or list entry the server answers for. The myList add and remove calls return nothing, so a
 * caller learns of a failed call only through the exception Retrofit throws.
 */
package app.api

import eu.obvano.data.model.CategoryWithRecommendations
import eu.obvano.data.model.MyListItem
import eu.obvano.data.model.Recommendation
import eu.obvano.data.model.RecommendationRow
import eu.obvano.data.model.Stream
import eu.obvano.data.network.model.MwRequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Middleware ("Mw"): homepage rows, recommendations, search, previews and "my list".
 */
interface HomepageApi {
    @GET("homepage/getRows")
    suspend fun getHomepageRows(): List<RecommendationRow>

    @POST("homepage/getRow")
    suspend fun row(@Body body: MwRequestBody): RecommendationRow

    /**
     * This call has the same return type as getHomepageRows but uses its own getAtvRows path.
     */
    @GET("homepage/getAtvRows")
    suspend fun fetchAtvHomepageRows(): List<RecommendationRow>

    @POST("homepage/getCategory")
    suspend fun fetchCategory(@Body body: MwRequestBody): CategoryWithRecommendations

    @POST("homepage/getEventRecommendations")
    suspend fun getEventRecommendations(@Body body: MwRequestBody): List<RecommendationRow>

    @POST("homepage/search")
    suspend fun search(@Body body: MwRequestBody): List<RecommendationRow>

    /**
     * This call returns bare Recommendation items rather than rows.
     */
    @POST("homepage/getNextPlayback")
    suspend fun nextPlayback(@Body body: MwRequestBody): List<Recommendation>

    @POST("homepage/getPreview")
    suspend fun getPreview(@Body body: MwRequestBody): Stream

    @POST("homepage/getItem")
    suspend fun getItem(@Body body: MwRequestBody): Recommendation

    @GET("myList/getItems")
    suspend fun myList(): List<MyListItem>

    @POST("myList/add")
    suspend fun addToMyList(@Body body: MwRequestBody)

    /**
     * This call has no return value; the list changes only on the server, and myList has to be
     * called again to read it.
     */
    @POST("myList/remove")
    suspend fun removeFromMyList(@Body body: MwRequestBody)
}
