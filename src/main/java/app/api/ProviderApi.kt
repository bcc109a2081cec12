package app.api

import eu.obvano.data.model.Provider
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Provider directory ("Provider"): a provider by its name.
 */
interface ProviderApi {
    @GET("provider/findWithName")
    suspend fun findWithName(@Query("name") name: String): Provider
}
