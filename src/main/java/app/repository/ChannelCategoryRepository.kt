/*
 * Clears the stored channel categories when a refresh is emitted and resets lastCleared to 0.
 */
package app.repository

import analytics.RefreshEmitter
import app.epg.CategoryDao
import app.api.CategoryApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ChannelCategoryRepository(
    val channelCategoryDao: CategoryDao,
    val cache: CategoryApi,
    val ioDispatcher: CoroutineDispatcher,
) : RefreshEmitter {
    var lastCleared = 0L

    /**
     * Both steps run on the IO dispatcher, and the call suspends until they finish.
     */
    override suspend fun emit() {
        withContext(ioDispatcher) {
            channelCategoryDao.deleteAll()
            lastCleared = 0L
        }
    }
}
