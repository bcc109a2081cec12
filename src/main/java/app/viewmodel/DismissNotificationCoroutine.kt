/*
 * Deletes the notification with the action's id through the notifications repository and logs any
 * failure instead of throwing it. It then emits Retry whether or not the delete worked; when the
 * repository is null nothing is deleted.
 */
package app.viewmodel

import timber.log.Timber as Logger
import app.viewmodel.NotificationsViewModel.Action
import kotlinx.coroutines.flow.FlowCollector
import app.repository.deleteNotification

internal suspend fun NotificationsViewModel.dismissNotification(
    action: Action.DismissNotification,
    collector: FlowCollector<Action>
) {
    try {
        notificationsRepository?.deleteNotification(action.id)
    } catch (throwable: Throwable) {
        Logger.e(throwable, "Failed to dismiss notification")
    }
    collector.emit(Action.Retry)
}
