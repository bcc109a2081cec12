/*
 * Returns whatever the DAO's findAll yields, with no network call.
 */
package app.repository

import app.repository.SyncTask as NotificationRepository

class NotificationFindAllSuspend(
    val repository: NotificationRepository
) {
    suspend fun invoke() = repository.dao.findAll()
}
