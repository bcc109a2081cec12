package app.repository

import app.model.AppNotification

class NotificationInsertSuspend(
    val repository: NotificationRepository,
    val notification: AppNotification
) {
    /**
     * Stores the notification locally only.
     */
    suspend fun invoke() {
        repository.dao.insert(notification)
    }
}
