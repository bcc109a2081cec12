/*
 * Looks up availability for a rating, answering from the cache when it holds an entry and
 * otherwise asking the remote api on ioDispatcher and caching the answer; emit forwards to the
 * cache.
 */
package app.repository

import analytics.RefreshEmitter
import app.api.RatingApi
import app.epg.RatingCache
import app.model.ItemAvailability
import com.squareup.moshi.JsonDataException
import eu.obvano.data.network.model.MwRequestBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RatingRepository(
        private val cache: RatingCache,
        private val remote: RatingApi,
        private val ioDispatcher: CoroutineDispatcher
) : RefreshEmitter {
    override suspend fun emit() {
        cache.emit()
    }

    suspend fun findWithAge(rating: Int) = withContext(ioDispatcher) {
        cache[rating]?.let {
            return@withContext it
        }

        // A malformed response is cached with a null age instead of being retried; any other
        // exception propagates and nothing is cached.
        val age = try {
            remote.rate(MwRequestBody(hashMapOf("rating" to rating)))
        } catch (e: JsonDataException) {
            e.printStackTrace()
            null
        }

        cache.put(ItemAvailability(rating, age))

        cache[rating]
    }
}
