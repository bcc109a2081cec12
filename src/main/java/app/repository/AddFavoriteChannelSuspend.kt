/*
 * Sends the given channel id to the favorites endpoint as a channelsId request body.
 */
package app.repository

import eu.obvano.data.network.model.MwRequestBody

internal suspend fun ProfileRepository.addFavoriteChannel(id: Long) {
    service.addFavoriteChannels(
        body = MwRequestBody(
            mapOf(
                "channelsId" to id,
            ),
        ),
    )
}
