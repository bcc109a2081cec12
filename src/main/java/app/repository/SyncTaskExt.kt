package app.repository

import app.epg.NotificationDao2
import app.model.AppNotification

/**
 * The notification store, under the name the notification helpers read it by.
 */
val SyncTask.dao: NotificationDao2 get() = syncer

suspend fun NotificationDao2.findAll(): List<AppNotification> = getAll()
