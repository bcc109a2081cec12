package repositories

/** The notification store (SyncTask), under the name the database clean-up worker uses. */
typealias NotificationRepository = app.repository.SyncTask
