/*
 * Deletes all notifications on the repository's IO dispatcher, then emits Action.Retry.
 */
package app.viewmodel

import app.repository.NotificationDeleteAll
import app.viewmodel.NotificationsViewModel.Action
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class NotificationsDismisser(private val viewModel: NotificationsViewModel) {
  suspend fun invoke(collector: FlowCollector<Action>) {
    try {
      // With no repository, the delete is skipped.
      viewModel.notificationsRepository?.let {
        withContext(it.ioDispatcher) { NotificationDeleteAll(it)() }
      }
    } catch (e: Throwable) {
      // Failures are only logged, so Retry is still emitted.
      timber.log.Timber.d(e, "Failed to dismiss notifications")
    }
    collector.emit(Action.Retry)
  }
}
