/*
 * Loads the vendor for one fixed id, keeps each result in an in-memory map for an hour, and offers
 * the share texts and locked-asset placeholders built on it.
 */
package app.repository

import eu.obvano.data.model.Vendor
import eu.obvano.data.model.LockedAssetPlaceholder
import eu.obvano.data.network.model.MwRequestBody
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.model.CacheEntry
import app.api.VendorApi
import util.NavUtils

class VendorRepository constructor(
    private val vendorId: Long,
    val api: VendorApi,
    val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Created on first use; every access locks on the Lazy holder itself.
     */
    private val cache: Lazy<HashMap<Long, CacheEntry<Vendor>>> = lazy {
        HashMap()
    }
    suspend fun findWithCurrentId(): Vendor = withContext(ioDispatcher) {
        withContext(ioDispatcher) {
            // The lock covers only the map read and write, not the network call, so concurrent
            // callers may each fetch, and the later write wins.
            val cached = synchronized(cache) { cache.value[vendorId] }
            // An entry more than one hour old is fetched again.
            if (cached != null && NavUtils.isCacheValid(TimeUnit.HOURS.toMillis(1), cached.createdAt))
                return@withContext cached.value

            val data = hashMapOf("vendors_id" to vendorId)
            val targetData = api.getVendor(MwRequestBody(data))
            synchronized(cache) { cache.value[vendorId] = CacheEntry(targetData) }
            return@withContext targetData
        }
    }

    /**
     * The names the player, detail screens and share prompts call the vendor calls by.
     */
    suspend fun getVendor(): Vendor = findWithCurrentId()

    suspend fun shareEventText(eventId: Long) = findSocialShareEventDetailText(eventId)

    suspend fun shareVodText(vodId: Long) = findSocialShareVodDetailText(vodId)

    /**
     * The loader's result is cast, so anything other than a LockedAssetPlaceholder throws
     * ClassCastException.
     */
    suspend fun getChannelPlaceholder(channelId: Long): LockedAssetPlaceholder =
        LockedChannelPlaceholderLoader(channelId, this)() as LockedAssetPlaceholder

    suspend fun getVodPlaceholder(vodId: Long): LockedAssetPlaceholder =
        LockedVodPlaceholderLoader(vodId, this)() as LockedAssetPlaceholder
}
