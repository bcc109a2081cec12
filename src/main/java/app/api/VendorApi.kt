package app.api

import eu.obvano.data.model.LockedAssetPlaceholder
import eu.obvano.data.model.Vendor
import eu.obvano.data.network.model.MwRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Middleware ("Mw"): vendor settings, share texts and locked-content placeholders.
 * vendor/getData is one of the two paths HeadersInterceptor sends without credentials.
 */
interface VendorApi {
    @POST("vendor/getData")
    suspend fun getVendor(@Body body: MwRequestBody): Vendor

    @POST("vendor/getEventShareText")
    suspend fun fetchEventDetailText(@Body body: MwRequestBody): String

    @POST("vendor/getVodShareText")
    suspend fun fetchVodDetailText(@Body body: MwRequestBody): String

    @POST("vendor/getChannelPlaceholder")
    suspend fun channelPlaceholder(@Body body: MwRequestBody): LockedAssetPlaceholder

    @POST("vendor/getVodPlaceholder")
    suspend fun vodPlaceholder(@Body body: MwRequestBody): LockedAssetPlaceholder
}
