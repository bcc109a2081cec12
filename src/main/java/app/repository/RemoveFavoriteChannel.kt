/*
 * Removes a channel from the profile's favorites by sending its id under the channelsId key
 * through the profile repository's service.
 */
package app.repository

import eu.obvano.data.network.model.MwRequestBody

class RemoveFavoriteChannel(
    private val profileRepository: ProfileRepository,
    private val channelId: Long,
) {
    suspend operator fun invoke() {
        profileRepository
            .service
            .removeFavorite(
                MwRequestBody(
                    mapOf("channelsId" to channelId),
                ),
            )
    }
}
