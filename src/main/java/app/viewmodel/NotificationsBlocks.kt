package app.viewmodel

import app.model.AppNotification
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// The flow bodies and the start coroutine of NotificationsViewModel. The continuation slot of
// each is always null and not used.

/** Retry: loads the notifications into grouped rows (NotificationsMutator.kt). */
internal class NotificationsMutateBlock(
    private val viewModel: NotificationsViewModel,
    completion: Continuation<*>?,
) : suspend (FlowCollector<NotificationsViewModel.Mutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<NotificationsViewModel.Mutation>) {
        NotificationsMutator(viewModel).invoke(collector)
    }
}

/** Refresh: deletes every notification, then retries (NotificationsDismisser.kt). */
internal class NotificationsDismissBlock(
    private val viewModel: NotificationsViewModel,
    completion: Continuation<*>?,
) : suspend (FlowCollector<NotificationsViewModel.Action>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<NotificationsViewModel.Action>) {
        NotificationsDismisser(viewModel).invoke(collector)
    }
}

/** DismissNotification: deletes one notification, then retries (DismissNotificationCoroutine.kt). */
internal class DismissNotificationBlock(
    private val viewModel: NotificationsViewModel,
    private val action: NotificationsViewModel.Action.DismissNotification,
    completion: Continuation<*>?,
) : suspend (FlowCollector<NotificationsViewModel.Action>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<NotificationsViewModel.Action>) {
        viewModel.dismissNotification(action, collector)
    }
}

/** Clear: marks every notification read, then retries (MarkNotificationsReadCoroutine.kt). */
internal class MarkNotificationsReadBlock(
    private val viewModel: NotificationsViewModel,
    completion: Continuation<*>?,
) : suspend (FlowCollector<NotificationsViewModel.Action>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<NotificationsViewModel.Action>) {
        viewModel.markNotificationsRead(collector)
    }
}

/** Launched when the view model is built: retries on each later change of the store (NotificationsObserver.kt). */
internal class NotificationsInitCoroutine(
    private val viewModel: NotificationsViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        NotificationsObserver.observe(viewModel)
    }
}

/** A notification not read yet. */
internal val AppNotification.isUnread: Boolean get() = !isRead
