package app.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * DRM proxy ("WidevineProxy", base Provider.widevineProxyUrl): the Widevine licence exchange.
 */
interface SubscriptionApi {
    @POST("license")
    suspend fun getLicense(@Body body: RequestBody): ResponseBody
}
