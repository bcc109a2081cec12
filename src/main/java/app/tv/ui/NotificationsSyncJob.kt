/*
 * Sends a Refresh action to the notifications view model's actions.
 */
package app.tv.ui

import app.viewmodel.NotificationsViewModel
import eu.obvano.tv.fragments.NotificationsFragment

internal suspend fun NotificationsFragment.notificationsSyncJob() {
    viewModel.actions.send(NotificationsViewModel.Action.Refresh)
}
