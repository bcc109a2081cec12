/*
 * Marks all notifications as read through the repository and logs any failure instead of throwing
 * it. It then emits Retry in every case, including when the repository is null and nothing is
 * marked.
 */
package app.viewmodel

import timber.log.Timber as Logger
import app.viewmodel.NotificationsViewModel.Action
import kotlinx.coroutines.flow.FlowCollector
import app.repository.markAllAsRead

internal suspend fun NotificationsViewModel.markNotificationsRead(
    collector: FlowCollector<Action>
) {
    try {
        notificationsRepository?.markAllAsRead()
    } catch (throwable: Throwable) {
        Logger.e(throwable, "Failed to mark notifications as read")
    }
    collector.emit(Action.Retry)
}
