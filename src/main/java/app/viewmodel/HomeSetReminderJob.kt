/*
 * Optimistically marks the home item with id itemId as having a reminder (childrenCount 10), then
 * asks the repository to add programId to my list with the reminder event; if anything throws,
 * that item's childrenCount is set back to null.
 */
package app.viewmodel

import app.model.ItemType
import timber.log.Timber as Logger
import app.util.updateListItem
import kotlinx.coroutines.delay

class HomeSetReminderJob(
    private val viewModel: HomeViewModel,
    private val programId: Long,
    private val reminderEvent: ItemType,
    private val itemId: Long?
) {

    suspend fun run() {
        try {
            viewModel.homeModel.update {
                it.copy(items = it.items.updateListItem(itemId) { old ->
                    old.withMyListItem(
                        old.myListItem?.copy(childrenCount = 10)
                    )
                })
            }
            // Waits 100 ms between the state update and the repository call; a cancellation during
            // this wait is also a Throwable, so it reaches the catch block too.
            delay(100)

            viewModel.repository.addToMyList(
                programId,
                childrenCount = 10,
                event = reminderEvent
            )
        } catch (throwable: Throwable) {
            Logger.d(throwable, "Failed to set reminder")
            viewModel.homeModel.update {
                it.copy(items = it.items.updateListItem(itemId) { sh ->
                    sh.withMyListItem(sh.myListItem?.copy(childrenCount = null))
                })
            }
        }


    }

}
