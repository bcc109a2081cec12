package app.repository

/** Deletes the stored notification with this id. */
suspend fun SyncTask.deleteNotification(id: Long) = syncer.deleteById(id)

/** Stores every notification as read. */
suspend fun SyncTask.markAllAsRead() = syncer.updateAll(ArrayList(syncer.getAll().map { it.copy(isRead = true) }))

/** Stores the notification locally, under the name FcmService calls it by. */
suspend fun SyncTask.NotificationInsert(notification: app.model.AppNotification) =
    NotificationInsertSuspend(this, notification).invoke()
