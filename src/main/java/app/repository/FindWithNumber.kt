package app.repository

import app.model.Channel
import eu.obvano.data.network.model.MwRequestBody
import java.util.concurrent.TimeUnit

/**
 * Gets a channel.
 *
 * If the channel is not in the db and the cached data is older than 5 mins,
 * the db is refreshed from the api first.
 *
 * @see api remote datasource
 *
 * @param number Channel number
 * @return Channel or null
 */
suspend fun ChannelRepository.findWithNumber(number: Int): Channel? {
    val channel: Channel? = dao.findByNumber(number)
    // A db hit returns at once. A miss returns null without a network call while the last sync is
    // at most 5 minutes old.
    if (channel != null || (
            System.currentTimeMillis() - lastSyncTime <= TimeUnit.MINUTES.toMillis(5L)
            )
    ) {
        return channel
    }

    dao.insertAll(api.fetchChannels(MwRequestBody(emptyMap())).map { toModel(it) })
    lastSyncTime = System.currentTimeMillis()
    return dao.findByNumber(number)
}
