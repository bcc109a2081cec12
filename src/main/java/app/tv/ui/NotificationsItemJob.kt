/*
 * Sends the view model an action to dismiss the given item's notification; any item that is not a
 * NotificationItem makes the cast throw.
 */
package app.tv.ui

import app.model.rows.HomeListItem
import app.viewmodel.NotificationsViewModel
import eu.obvano.tv.fragments.NotificationsFragment

internal suspend fun NotificationsFragment.notificationsItemJob(item: HomeListItem) {
    val vm = viewModel
    val nid = (item as HomeListItem.NotificationItem).notification.id
    vm.actions.send(NotificationsViewModel.Action.DismissNotification(nid))
}
