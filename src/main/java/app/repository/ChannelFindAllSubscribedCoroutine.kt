/*
 * Fetches subscribed channels straight from the API, bypassing the DAO and lastSyncTime, with the
 * all-device, broadcast and multicast flags set and whitelisting off.
 */
package app.repository

import app.model.Channel
import eu.obvano.data.network.model.MwRequestBody

internal suspend fun ChannelRepository.findAllSubscribed(): List<Channel> {
    val subscribedChannelsRequest = MwRequestBody(mapOf(
        "allDevices" to true,
        "bcastOnly" to true,
        "mcastOnly" to true,
        "whitelisting" to false
    ))
    return api.getSubscribedChannels(subscribedChannelsRequest)
        .map(this::toModel)
}
