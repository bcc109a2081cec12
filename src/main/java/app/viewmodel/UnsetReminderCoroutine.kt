/*
 * Clears the reminder state on home list items optimistically. It first sets myListItem.state to
 * null on the items mapped by reminderKey. After 100 ms it calls addToMyList with a null state. If
 * anything throws, it writes state 10 back to those items.
 */
package app.viewmodel

import kotlinx.coroutines.delay
import timber.log.Timber as Logger
import app.model.ItemType

private suspend fun HomeViewModel.unsetReminder(
  reminderId: Long,
  reminder: ItemType,
  reminderKey: Long?
) {
  try {
    // The list is changed before the repository call so the screen updates at once. The catch
    // block below undoes this.
    homeModel.update {
      it.copy(list = it.list.mapItems(reminderKey) { it ->
        it.copy(myListItem = it.myListItem?.copy(state = null))
      })
    }
    delay(100)
    // An exception here, or cancellation during the delay, reaches the catch and rolls the state
    // back.
    repository.addToMyList(reminderId, null, reminder)
  } catch (e: Throwable) {
    Logger.d(e, "Failed to unset reminder")
    homeModel.update {
      it.copy(list = it.list.mapItems(reminderKey) { it ->
        it.copy(myListItem = it.myListItem?.copy(state = 10))
      })
    }
  }
}

/**
 * Runs unsetReminder for HomeViewModel.unsetReminder. The arguments are passed by name so the call
 * reaches the helper above rather than that member.
 */
internal class UnsetReminderCoroutine(
  private val viewModel: HomeViewModel,
  private val reminderId: Long,
  private val reminder: ItemType,
  private val reminderKey: Long?,
) {
  suspend fun run() = viewModel.unsetReminder(reminderId = reminderId, reminder = reminder, reminderKey = reminderKey)
}
