/*
 * Passes an item's id and ItemType as the "id" and "type" body fields to
 * repository.remote.nextPlayback and returns its response unparsed as Any.
 */
package app.repository

import eu.obvano.data.network.model.MwRequestBody
import app.model.ItemType

class NextPlaybackItemsLoader(
    private val id: Long,
    private val type: ItemType,
    private val repository: RecommendationRepository,
) {
    suspend operator fun invoke(): Any =
        repository.remote.nextPlayback(MwRequestBody(HashMap<String, Any>().apply {
            put("id", id)
            put("type", type)
        }))
}
