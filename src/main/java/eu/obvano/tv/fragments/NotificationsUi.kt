package eu.obvano.tv.fragments

import app.model.rows.HomeListItem
import app.viewmodel.NotificationsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/** What the notifications screen shows of the view model's state. */
internal class NotificationsUi(
    @JvmField val notifications: List<HomeListItem>,
    @JvmField val error: String?,
)

/** The view model's state as the notifications screen reads it: the list and the error's message. */
@Suppress("UNCHECKED_CAST")
internal val NotificationsViewModel.ui: Flow<NotificationsUi>
    get() = (state as StateFlow<NotificationsViewModel.State>).map { NotificationsUi(it.notifications.value, it.error?.message) }
