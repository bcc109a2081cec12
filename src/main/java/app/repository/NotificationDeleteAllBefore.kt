/*
 * Forwards the before date to repository.syncer.deleteAllBefore; the SyncTask extension below
 * builds this class and invokes it in one call.
 */
package app.repository

import java.util.Date

class NotificationDeleteAllBefore(
    private val repository: SyncTask,
    private val before: Date,
) {
    suspend operator fun invoke() {
        repository.syncer.deleteAllBefore(before)
    }
}

/** Deletes the stored notifications older than [before]. */
suspend fun SyncTask.deleteAllBefore(before: Date) = NotificationDeleteAllBefore(this, before)()
