/*
 * Retrofit builds the client; its single call is a suspend GET with no arguments that returns the
 * category list.
 */
package app.api

import eu.obvano.data.network.model.ChannelCategoryDto
import retrofit2.http.GET

/**
 * Middleware ("Mw"): channel categories.
 */
interface CategoryApi {
    @GET("category/getCategories")
    suspend fun fetchAll(): List<ChannelCategoryDto>
}
