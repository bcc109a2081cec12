package app.viewmodel

import app.model.ItemType
import app.model.rows.HomeCardModel
import app.model.rows.HomeRowModel
import app.repository.RecommendationRepository
import app.util.updateListItem
import app.vod.MyListData
import eu.obvano.data.model.MyListItem

// The names the home screen's reminder helpers (HomeSetReminderJob, UnsetReminderCoroutine)
// read and call.

/** The home rows (items). */
internal val <T> MyListData<T>.list: List<T> get() = items

/** A copy with other rows. */
internal fun <T> MyListData<T>.copy(list: List<T>): MyListData<T> = copy(items = list)

/** The rows with the cards of row [rowId] changed (updateListItem). */
internal fun List<HomeRowModel>.mapItems(rowId: Long?, transform: (HomeCardModel) -> HomeCardModel): List<HomeRowModel> =
    updateListItem(rowId, transform)

/** The card with another my-list entry. */
internal fun HomeCardModel.withMyListItem(myListItem: MyListItem?): HomeCardModel =
    HomeCardModel.withMyListItem(this, myListItem)

/** The card with another my-list entry. */
internal fun HomeCardModel.copy(myListItem: MyListItem?): HomeCardModel = HomeCardModel.withMyListItem(this, myListItem)

/**
 * The entry with another reminder time, given as childrenCount (set-reminder helper) or state
 * (unset-reminder helper).
 */
internal fun MyListItem.copy(childrenCount: Int? = reminderTime, state: Int? = childrenCount): MyListItem =
    copy(reminderTime = state)

/** addToMyList with the reminder time and type under the names the set-reminder helper passes. */
internal suspend fun RecommendationRepository.addToMyList(id: Long, childrenCount: Int?, event: ItemType) =
    addToMyList(id, childrenCount, event)
