/*
 * Deletes a recording first through the API and then from the local dao, then prunes it from the
 * repository's two in-memory caches. Recommendation rows lose entries with that event id, and any
 * row left empty is dropped. The ids cache loses the id. A cache that is null is left null.
 */
package app.repository

import app.model.CacheEntry
import eu.obvano.data.model.RecommendationRow
import eu.obvano.data.network.model.MwRequestBody
import java.util.ArrayList
import java.util.HashMap

class RemoveRecordingCoroutine(private val recordingId: Long, private val repository: RecordingRepository) {
    suspend fun run() {
        val body = MwRequestBody(HashMap<String, Any?>().apply {
            put("epg_events_id", recordingId)
        })
        repository.api.delete(body)
        repository.dao.delete(recordingId)
        repository.recommendationsCache = repository.recommendationsCache?.let { recommendationsCache ->
            val res = recommendationsCache.value.map { row ->
                RecommendationRow.withRecommendations(row, row.recommendations?.filter { it.eventId != recordingId }?.toCollection(ArrayList()))
            }.filterNot { row -> row.recommendations.isNullOrEmpty() }
            CacheEntry.withValue(recommendationsCache, res)
        }
        repository.recordingIdsCache?.let {
            // The round trip through a HashSet also drops duplicate ids and may change their
            // order.
            val ids = it.value.toHashSet().apply { remove(recordingId) }.toList()
            repository.recordingIdsCache = CacheEntry.withValue(it, ids)
        }
    }
}
