package app.api

import retrofit2.http.GET

/**
 * Middleware ("Mw"): the packages of the apps the launcher shows.
 */
interface AppApi {
    @GET("apps/getPackages")
    suspend fun getPackages(): List<String>
}
