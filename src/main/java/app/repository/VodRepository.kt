/*
 * Loads VOD details and stream data, keeping details in a local table that counts as fresh for ten
 * minutes. findWithId reads that table first and calls the API only when the row is missing, stale
 * or a refresh is forced. After a fetch it writes the mapped item and reads it back, so callers
 * get the stored form. getStream calls the API on every request, passing device and edge data.
 * clearCache empties the four LRU caches and the table on the IO dispatcher.
 */
package app.repository

import analytics.ClearableRepository
import analytics.DeviceIdentity
import analytics.EdgeProvider
import androidx.collection.LruCache
import app.api.VodApi
import app.epg.EpgUpdateDao as VodDao
import app.model.CacheEntry
import eu.obvano.data.model.StreamType
import app.model.ItemFeatures as Vod
import eu.obvano.data.model.Genre
import eu.obvano.data.model.RecommendationRow
import eu.obvano.data.network.exceptions.MwException
import eu.obvano.data.network.model.MwRequestBody
import eu.obvano.data.network.model.VodDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import util.NavUtils
import java.util.Date
import java.util.concurrent.TimeUnit

class VodRepository(
    val vodDao: VodDao,
    val vodApi: VodApi,
    val deviceInfo: DeviceIdentity,
    val edgeProvider: EdgeProvider,
    val ioDispatcher: CoroutineDispatcher
) : ClearableRepository {
    val isClosed = false
    /**
     * Capacities are entry counts (4, 10, 4, 4), because LruCache's default sizeOf counts each
     * entry as one.
     */
    val rowListCache = LruCache<Long, CacheEntry<List<RecommendationRow>>>(4)
    val rowCache = LruCache<Long, CacheEntry<RecommendationRow>>(10)
    val pairRowCache = LruCache<Pair<Long, Long>, CacheEntry<RecommendationRow>>(4)
    val genreCache = LruCache<Long, CacheEntry<List<Genre>>>(4)

    override suspend fun clearCache() {
        withContext(ioDispatcher) {
            // trimToSize(-1) evicts every entry, since no cache size can fall below -1.
            rowListCache.trimToSize(-1)
            genreCache.trimToSize(-1)
            pairRowCache.trimToSize(-1)
            rowCache.trimToSize(-1)
            vodDao.deleteAll()
        }
    }

    /**
     * The whole lookup runs on ioDispatcher, and return@withContext leaves the block early with
     * the cached row.
     */
    suspend fun findWithId(vodId: Long, forceRefresh: Boolean = false): Vod = withContext(ioDispatcher) {
        val cached = vodDao.findByChannelId(vodId)
        // A stored entry younger than ten minutes is served unless a refresh is forced
        if (cached != null && !NavUtils.isExpired(TimeUnit.MINUTES.toMillis(10), cached.updatedAt) && !forceRefresh) {
            return@withContext cached
        }
        // Reached on a miss, a stale row or forceRefresh, e.g. a row stored eleven minutes ago.
        val vodDto: VodDto = vodApi.getVod(MwRequestBody(mapOf("vodsId" to vodId)))
        val title = vodDto.title
        val channelId = vodDto.channelId
        val description = vodDto.description
        val imageUrl = vodDto.imageUrl
        val posterUrl = vodDto.posterUrl
        val year = vodDto.year
        val genre = vodDto.genre
        val duration = vodDto.duration
        val rating = vodDto.rating
        val startTime = vodDto.startTime
        val language = vodDto.language
        val season = vodDto.season
        val episode = vodDto.episode
        val quality = vodDto.quality
        val ageRating = vodDto.ageRating
        val maturity = vodDto.maturity
        val subtitle = vodDto.subtitle
        val ratio = vodDto.ratio
        val hd = vodDto.hd
        val trailerUrl = vodDto.trailerUrl
        val director = vodDto.director
        val seriesId = vodDto.seriesId
        val cast = vodDto.cast
        val originalTitle = vodDto.originalTitle
        // Arguments are positional: genre fills two slots, many slots are null, and Date()
        // supplies the current time.
        val vod = Vod(cast, null, genre, description, director, duration, episode, null, genre, channelId, posterUrl, null, imageUrl, null, null, null, null, rating, vodDto.isLocked, title, null, ageRating, year, Date(), null)
        vodDao.insert(vod)
        // The read-back returns the row as the DAO stored it; if none is found,
        // MwException.VodUnknown is thrown.
        vodDao.findByChannelId(vodId) ?: throw MwException.VodUnknown
    }

    /**
     * findWithId under the name the player and detail screens call it by.
     */
    suspend fun getVod(vodId: Long): Vod = findWithId(vodId)

    /**
     * Each call sends a fresh DASH stream request naming the device, so results are never reused.
     */
    suspend fun getStream(vodId: Long) = withContext(ioDispatcher) {
        val stream = vodApi.getStream(MwRequestBody(HashMap<String, Any?>().apply {
            put("devices_hash", deviceInfo.getDeviceId())
            put("devices_identification", deviceInfo.getDeviceDescription())
            // Edge ids the provider excludes go as non-preferred, and its unseen ids go as
            // preferred.
            put("nonpreferredEdgesIds", edgeProvider.getExcludedIds())
            put("preferredEdgesIds", edgeProvider.getUnseenIds())
            put("type", StreamType.DASH)
            put("vodsId", vodId)
        }))
        stream
    }
}
