/*
 * Returns the stored channel categories, refilling them from the cache at most once every five
 * minutes.
 */
package app.repository

import app.model.ChannelCategory
import java.util.concurrent.TimeUnit

suspend fun ChannelCategoryRepository.findAll(): List<ChannelCategory> {
        if (System.currentTimeMillis().minus(lastCleared) > TimeUnit.MINUTES.toMillis(5)) {
            channelCategoryDao.insertAll(cache
                    .fetchAll()
                    .map { ChannelCategory(null, it.id, null, it.name, 0) }
            )
            // The time is set only after the insert succeeds, so a failed insert is retried on the
            // next call.
            lastCleared = System.currentTimeMillis()
        }

        return channelCategoryDao.getAll()
    }
