package app.paging

import analytics.Resource
import app.model.rows.HomeRowModel
import app.repository.RecommendationRepository
import app.util.AppUtilsKt
import app.vod.MyListData
import eu.obvano.data.model.RecommendationRow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

/**
 * Pages through the homepage rows, 5 at a time. Loaded rows are kept in items; nextKey and prevKey
 * hold the index into getHomepageRows() where the next page forward or back begins, and null means
 * that end was reached.
 */
abstract class RecommendationRowPager<T>(repository: RecommendationRepository) {
    private val rowSource = repository

    val state = MutableStateFlow(MyListData<T>())

    /**
     * Returning null drops the row from items.
     */
    abstract suspend fun transformModel(row: RecommendationRow): T?

    /** The plain row model: one card per recommendation. */
    fun defaultRowModel(row: RecommendationRow): HomeRowModel = AppUtilsKt.toHomeRowModel(row)

    suspend fun fetchNext() {
        val prevState = state.value
        val nextKey = prevState.nextKey
        // Only one load runs at a time; a call made while loading does nothing.
        if (prevState.result is Resource.Loading || nextKey == null) return
        state.value = prevState.copy(result = Resource.Loading(null))
        delay(100)
        coroutineScope {
            try {
                val homepageRows = rowSource.getHomepageRows()
                val toIndex = (nextKey + 5).coerceAtMost(homepageRows.size)
                val rowsToLoad = nextKey until toIndex
                val newItems = load(homepageRows, rowsToLoad)
                state.value = prevState.copy(
                    items = newItems.plus(prevState.items),
                    nextKey = if (homepageRows.lastIndex > rowsToLoad.last) rowsToLoad.last + 1 else null,
                    result = Resource.Success(newItems))
            } catch (t: Throwable) {
                // Items and keys stay as before, so the next call retries the same page.
                state.value = prevState.copy(result = Resource.Failure<List<T>>(t))
            }
        }
    }

    suspend fun fetchPrevious() {
        val prevState = state.value
        val prevKey = prevState.prevKey
        if (prevState.result is Resource.Loading || prevKey == null) return
        state.value = prevState.copy(result = Resource.Loading(null))
        delay(100)
        coroutineScope {
            try {
                val homepageRows = rowSource.getHomepageRows()
                val fromIndex = prevKey.coerceAtLeast(0)
                val toIndex = (prevKey + 5).coerceAtMost(homepageRows.size)
                val rowsToLoad = fromIndex until toIndex
                val newItems = load(homepageRows, rowsToLoad)
                state.value = prevState.copy(
                    items = prevState.items.plus(newItems),
                    prevKey = if (rowsToLoad.first != 0) rowsToLoad.first - 5 else null,
                    result = Resource.Success(newItems))
            } catch (t: Throwable) {
                Timber.e(t, "Failed to fetch data")
                state.value = prevState.copy(result = Resource.Failure<List<T>>(t))
            }
        }
    }

    /**
     * Reloads a window of up to 10 rows starting 5 before position, dropping earlier items.
     */
    suspend fun refresh(position: Int?) {
        val prevState = state.value
        if (prevState.result is Resource.Loading) return
        state.value = prevState.copy(result = Resource.Loading(null))
        delay(100)
        coroutineScope {
            try {
                val homepageRows = rowSource.getHomepageRows()
                val fromIndex = ((position ?: 0) - 5).coerceAtLeast(0)
                val toIndex = (fromIndex + 10).coerceAtMost(homepageRows.size)
                val rowsToLoad = fromIndex until toIndex
                val newItems = load(homepageRows, rowsToLoad)
                state.value = MyListData(
                    items = newItems,
                    nextKey = if (homepageRows.lastIndex > rowsToLoad.last) rowsToLoad.last + 1 else null,
                    prevKey = if (rowsToLoad.first != 0) rowsToLoad.first - 5 else null,
                    result = Resource.Success(newItems))
            } catch (t: Throwable) {
                state.value = prevState.copy(result = Resource.Failure<List<T>>(t))
            }
        }
    }

    private suspend fun load(homepageRows: List<RecommendationRow>, rowsToLoad: IntRange): List<T> {
        val rows = rowSource.getRows(homepageRows.subList(rowsToLoad.first, rowsToLoad.last + 1).map { it.id })
        return rows.mapNotNull { transformModel(it) }
    }
}
