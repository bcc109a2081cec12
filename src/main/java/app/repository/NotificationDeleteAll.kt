/*
 * Forwards straight to repository.syncer.deleteAll, with no checks of its own.
 */
package app.repository

class NotificationDeleteAll(
    private val repository: SyncTask,
) {
    suspend operator fun invoke() {
        repository.syncer.deleteAll()
    }
}
