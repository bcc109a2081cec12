/*
 * Turns each later change in the repository's observed notifications into a Retry action on the
 * view model. It returns at once when the repository is null. Otherwise collect suspends until the
 * flow ends or the caller is cancelled.
 */
package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn

internal object NotificationsObserver {

    suspend fun observe(vm: NotificationsViewModel) {
        val notifications = vm.notificationsRepository ?: return
        val wrapper = notifications.syncer.observeNotifications()
            .flowOn(notifications.ioDispatcher)

        // The first emission is the current content, only later changes trigger a retry
        wrapper.drop(1).collect(NotificationsCollector(vm))
    }

    class NotificationsCollector(val vm: NotificationsViewModel) : FlowCollector<List<*>> {
        override suspend fun emit(value: List<*>) {
            // The list content is ignored; each emission only queues a Retry.
            vm.actions.send(NotificationsViewModel.Action.Retry.instance)
        }
    }
}
