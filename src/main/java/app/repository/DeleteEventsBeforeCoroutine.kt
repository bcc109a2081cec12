/*
 * Removes entries dated before a cutoff from the repository's cache, then from remote.
 */
package app.repository

import java.util.Date

class DeleteEventsBeforeCoroutine(private val repository: EventRepository, private val before: Date) {
    suspend fun run() {
        repository.cache.deleteBefore(before)
        repository.remote.deleteBefore(before)
    }
}
