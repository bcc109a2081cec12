/*
 * Removes one stored notification by its id through the repository's DAO, with no network call.
 */
package app.repository

import app.repository.SyncTask as NotificationRepository

class NotificationDeleteSuspend(
    val repository: NotificationRepository,
    val notificationId: Long
) {
    suspend fun invoke() {
        repository.dao.deleteById(notificationId)
    }
}
