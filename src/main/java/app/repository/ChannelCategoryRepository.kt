package app.repository

import analytics.RefreshEmitter
import app.epg.CategoryDao
import app.api.CategoryApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ChannelCategoryRepository(
    private val channelCategoryDao: CategoryDao,
    private val cache: CategoryApi,
    private val ioDispatcher: CoroutineDispatcher,
) : RefreshEmitter {
    private var lastCleared = 0L

    override suspend fun emit() {
        // The delete runs on ioDispatcher; lastCleared is reset only after deleteAll returns, so a
        // failed delete leaves it unchanged.
        withContext(ioDispatcher) {
            channelCategoryDao.deleteAll()
            lastCleared = 0L
        }
    }
}
