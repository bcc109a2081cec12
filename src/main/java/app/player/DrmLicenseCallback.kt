package app.player

import analytics.DeviceIdentity
import app.api.DeviceApi
import app.api.SubscriptionApi
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.MediaDrmCallback
import java.util.UUID
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The licence exchange of one DRM session, built by DrmSessionProvider for each media item.
 * Key requests go to the licence proxy (SubscriptionApi); the shared HeaderInterceptor first
 * points that client at the item's licence link. Runs on ExoPlayer's DRM thread, so the calls
 * block.
 */
class DrmLicenseCallback(
    val version: String,
    val settings: DeviceIdentity,
    val streamSource: DeviceApi,
    val streamId: Long?,
    val offline: Boolean,
    val contentId: Long?,
    val licenseUri: String?,
    val keyStore: HeaderInterceptor?,
    val httpFactory: SubscriptionApi,
) : MediaDrmCallback {

    /** Device provisioning: the signed request is posted to the URL the DRM framework names. */
    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray {
        val url = request.defaultUrl + "&signedRequest=" + String(request.data)
        val call = OkHttpClient().newCall(Request.Builder().url(url).post(ByteArray(0).toRequestBody()).build())
        return call.execute().use { response -> response.body!!.bytes() }
    }

    /** The key request body goes to the licence proxy unchanged; its answer is the licence. */
    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray {
        keyStore?.cacheControlHeader = licenseUri
        return runBlocking { httpFactory.getLicense(request.data.toRequestBody()).bytes() }
    }
}
