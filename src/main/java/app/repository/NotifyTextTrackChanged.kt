/*
 * Tells the profile service which text track language was chosen for either a channel or a VOD
 * item.
 */
package app.repository

import eu.obvano.data.network.model.MwRequestBody
import util.isNull

class NotifyTextTrackChanged(
    private val language: String?,
    private val channelId: Long?,
    private val vodId: Long?,
    private val profileRepository: ProfileRepository,
) {
    suspend operator fun invoke() {
        // A channel id takes priority when both ids are set; with neither, error throws
        // IllegalStateException before any request is sent.
        val mediaItem = when {
            !channelId.isNull() -> "channels_id" to channelId
            !vodId.isNull() -> "vods_id" to vodId
            else -> error("Both channelId and vodId are null")
        }

        // The language may be null and is sent in the map as null.
        profileRepository
            .profileService
            .setTrack(
                MwRequestBody(
                    mapOf(
                        "language" to language,
                        mediaItem,
                    ),
                ),
            )
    }
}
