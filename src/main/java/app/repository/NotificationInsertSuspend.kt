/*
 * Stores one notification through the repository's DAO, passed exactly as given, with no mapping.
 */
package app.repository

import app.model.AppNotification
import app.repository.SyncTask as NotificationRepository

class NotificationInsertSuspend(
    val repository: NotificationRepository,
    val notification: AppNotification
) {
    suspend fun invoke() {
        repository.dao.insert(notification)
    }
}
