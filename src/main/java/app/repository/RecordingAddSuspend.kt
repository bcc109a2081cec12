/*
 * Records one EPG event on the server, stores the mapped reply locally, then updates the
 * repository's in-memory caches to match.
 */
package app.repository

import eu.obvano.data.network.model.MwRequestBody
import eu.obvano.data.network.model.RecordingDto

class RecordingAddSuspend(
    val epgEventId: Long,
    val repository: RecordingRepository
) {
    suspend fun invoke() {
        val recording: RecordingDto = repository.api.addRecording(MwRequestBody(HashMap<String, Any?>().apply { put("epg_events_id", epgEventId) }))
        repository.dao.insert(RecordingRepository.mapToRecording(repository, recording))
        // The list cache is dropped, while the id cache is patched in place below.
        repository.recordingsCache = null
        val ids = repository.recordingIdsCache
        if (ids != null) {
            // The set keeps the id list free of duplicates if the event is already there, and a
            // null id cache stays null.
            val idSet = ids.value.toMutableSet()
            idSet.add(epgEventId)
            repository.recordingIdsCache = ids.copy(value = idSet.toList())
        }
    }
}
