/*
 * Loads a home screen's recommendation rows a few at a time into one observable page state, moving
 * forward, backward or around a chosen position. Each loader snapshots the state, marks it
 * Loading, waits 100 ms, reads all homepage rows from the repository, fetches and converts a slice
 * of them, then writes Success or Failure. A load already in progress makes other loaders return
 * at once.
 */
package app.vod

import analytics.Resource
import app.repository.RecommendationRepository
import eu.obvano.data.model.RecommendationRow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

abstract class HomeScreenPager<T>(val repository: RecommendationRepository) {
    /**
     * Holds the loaded items, the next and previous row indexes and the status of the latest load.
     */
    val state = MutableStateFlow(MyListData<T>())

    /** The page state, under the name the row-selection listener reads it by. */
    @JvmField
    val homeState = state

    /**
     * Rows that this returns null for are dropped from the page.
     */
    abstract suspend fun toItem(holder: RecommendationRow): T?

    suspend fun fetchNext() {
        val prevState = state.value
        val nextKey = prevState.nextKey
        // A null nextKey means the end has been reached, so nothing more is loaded.
        if (prevState.result is Resource.Loading || nextKey == null) return

        state.value = prevState.copy(result = Resource.Loading(null))

        delay(100)

        coroutineScope {
            try {
                val homepageRows = repository.getHomepageRows()

                val fromIndex = nextKey
                // At most five rows per call; with 12 rows and nextKey 10 it loads rows 10 and 11,
                // and nextKey becomes null because row 11 is the last.
                val toIndex = (nextKey + 5).coerceAtMost(homepageRows.size)
                val rowsToLoad = fromIndex until toIndex

                val rows = repository.getRows(homepageRows.subList(rowsToLoad.first, rowsToLoad.last + 1).map { it.id })

                val newItems = rows.mapNotNull { toItem(it) }

                // Built from the snapshot taken before loading, so changes made through update
                // during the load are replaced.
                state.value = prevState.copy(
                    items = prevState.items.plus(newItems),
                    nextKey = if (homepageRows.lastIndex > rowsToLoad.last) rowsToLoad.last + 1 else null,
                    result = Resource.Success(newItems))
            } catch (t: Throwable) {
                state.value = prevState.copy(result = Resource.Failure<List<T>>(t))
            }
        }
    }

    suspend fun fetchPrevious() {
        val prevState = state.value
        val prevKey = prevState.prevKey
        if (prevState.result is Resource.Loading || prevKey == null)
            return
        state.value = prevState.copy(result = Resource.Loading(null))
        delay(100)
        coroutineScope {
            try {
                val homepageRows = repository.getHomepageRows()

                // With prevKey -3 this starts at row 0 and ends before row 2, so only rows 0 and 1
                // load and prevKey becomes null.
                val fromIndex = prevKey.coerceAtLeast(0)
                val toIndex = (prevKey + 5).coerceAtMost(homepageRows.size)
                val rowsToLoad = fromIndex until toIndex

                val rows = repository.getRows(homepageRows.subList(rowsToLoad.first, rowsToLoad.last + 1).map { it.id })

                val newItems = rows.mapNotNull { toItem(it) }

                state.value = prevState.copy(
                    items = newItems.plus(prevState.items),
                    prevKey = if (rowsToLoad.start != 0) rowsToLoad.start - 5 else null,
                    result = Resource.Success(newItems))
            } catch (t: Throwable) {
                Timber.e(t, "Failed to fetch data")
                state.value = prevState.copy(result = Resource.Failure<List<T>>(t))
            }
        }
    }

    suspend fun refreshList(position: Int?) {
        val prevState = state.value
        val defaultPosition = position ?: 0
        if (prevState.result is Resource.Loading)
            return
        state.value = prevState.copy(result = Resource.Loading(null))
        delay(100)

        coroutineScope {
            try {
                val homepageRows = repository.getHomepageRows()

                // Loads up to ten rows starting five before the position; position 12 gives rows 7
                // to 16, prevKey 2 and nextKey 17 when more rows exist.
                val fromIndex = (defaultPosition - 5).coerceAtLeast(0)
                val toIndex = (fromIndex + 10).coerceAtMost(homepageRows.size)
                val rowsToLoad = fromIndex until toIndex

                val rows = repository.getRows(homepageRows.subList(rowsToLoad.first, rowsToLoad.last + 1).map { it.id })

                val newItems = rows.mapNotNull { toItem(it) }

                // Replaces the whole list instead of adding to it.
                state.value = MyListData(
                    items = newItems,
                    nextKey = if (homepageRows.lastIndex > rowsToLoad.last) rowsToLoad.last + 1 else null,
                    prevKey = if (rowsToLoad.start != 0) rowsToLoad.start - 5 else null,
                    result = Resource.Success(newItems)
                )
            } catch (t: Throwable) {
                state.value = prevState.copy(result = Resource.Failure<List<T>>(t))
            }
        }
    }

    suspend fun update(body: suspend MyListData<T>.() -> MyListData<T>) {
        // Runs on the current state, not a snapshot.
        state.value = state.value.body()
    }
}
