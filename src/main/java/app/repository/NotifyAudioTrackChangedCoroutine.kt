/*
 * Sends an audio-language change to the profile service. The body carries channels_id when a
 * channel is given and vods_id otherwise, and run throws before any request if both are null.
 */
package app.repository

import eu.obvano.data.network.model.MwRequestBody

class NotifyAudioTrackChangedCoroutine(
    private val language: String?,
    private val channelId: Long?,
    private val vodId: Long?,
    private val repository: ProfileRepository
) {
    suspend fun run() {
        val body = MwRequestBody(
            mapOf(
                "language" to language,
                if (channelId != null)
                    "channels_id" to channelId
                else
                    "vods_id" to (vodId ?: error("Both channelId and vodId are null"))
            )
        )
        repository.service.notify(body)
    }
}
