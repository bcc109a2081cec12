/*
 * Pages VOD homepage recommendation rows into one MutableStateFlow of PagerState, keeping a window
 * of mapped rows plus the row indices for the next and previous pages. refreshList loads genres
 * and up to ten rows around a requested index and sets both indices; fetchNext appends rows from
 * nextIndex and fetchPrevious prepends rows from prevIndex. Each call first sets resource to
 * Loading and returns early while a load is already Loading. It then writes Success with the
 * merged rows, or Failure. Subclasses turn rows and genres into display types through mapRow and
 * genreFlow.
 */
package app.vod

import analytics.Resource
import app.repository.VodGenresCoroutine
import app.repository.VodHomepageRowsCoroutine
import app.repository.VodHomepageRowsSuspend
import app.repository.VodRepository
import eu.obvano.data.model.Genre
import eu.obvano.data.model.Recommendation
import eu.obvano.data.model.RecommendationRow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import timber.log.Timber as Logger
import app.model.ItemType

/**
 * A null genreId selects the homepage rows and is passed unchanged to every repository call; only
 * then does limitRows shorten rows.
 */
abstract class VodScreenPager<T, U>(
    private val genreId: Long?,
    private val repository: VodRepository
) {
    /**
     * Constant true, so limitRows depends only on genreId and row length.
     */
    val enabled = true

    /**
     * The only state holder; the three properties below expose this same flow object under other
     * names.
     */
    val pageState = MutableStateFlow(PagerState<T, U>())

    /** The page state, under the name the row-selection listener reads it by. */
    @JvmField
    val vodsState = pageState

    /** The page state, under the name the VOD screen reads it by. */
    val state: MutableStateFlow<PagerState<T, U>>
        get() = pageState

    /** The page state, under the name the VOD screen's rows collector reads it by. */
    val rowsState: MutableStateFlow<PagerState<T, U>>
        get() = pageState

    /**
     * A row of 25 items loses its 25th and gains a More cell with id -1, so it still has 25; a row
     * of exactly 20, or null recommendations, is passed through unchanged.
     */
    fun limitRows(rows: List<RecommendationRow>) = rows.map { row ->
        // Replace the last item of rows longer than 20 with a "More" cell
        val recommendations =
            if (enabled && genreId == null && row.recommendations != null &&
                row.recommendations.size > 20
            ) {
                row.recommendations.toMutableList().apply {
                    removeLastOrNull()
                    this.add(
                        Recommendation(
                            id = -1L,
                            type = ItemType.More
                        )
                    )
                }
            } else row.recommendations

        row.copy(recommendations = recommendations)
    }

    suspend fun fetchNext() {
        val state = pageState.value

        val startIndex = state.nextIndex
        // A null nextIndex means the last row was already loaded, so nothing is fetched.
        if (state.resource is Resource.Loading || startIndex == null)
            return

        // Marking Loading first makes repeated calls hit the guard above until this one finishes.
        pageState.value = state.copy(resource = Resource.Loading())

        delay(100)

        coroutineScope {
            try {
                // The full row list is read each time to get row ids and the total row count.
                val rows = withContext(repository.ioDispatcher) {
                    VodHomepageRowsCoroutine(repository, genreId)
                }

                // With startIndex 10 and 12 rows, endIndex is 12 and the range covers rows 10 and
                // 11.
                val endIndex = minOf(startIndex + 5, rows.size)
                val fetchRange = startIndex until endIndex

                // subList takes an exclusive end, hence last + 1.
                val rowIds: List<Long> = rows.subList(fetchRange.first, fetchRange.last + 1).map { it.id }
                val rowsLimited = limitRows(withContext(repository.ioDispatcher) {
                    VodHomepageRowsSuspend(repository, rowIds, genreId)
                })

                val newRows = rowsLimited.map(::mapRow)

                // append the new rows
                val rows2 = state.items + newRows

                // With 20 rows and range 10..14, nextIndex becomes 15; with 12 rows and range
                // 10..11, it becomes null.
                val nextIndex = if (rows.lastIndex > fetchRange.last) {
                    // there are more pages to load
                    fetchRange.last + 1
                } else {
                    // the last row has been fetched
                    null
                }

                // Built from the state read before Loading, with only items, nextIndex and
                // resource changed.
                pageState.value = state.copy(
                    items = rows2,
                    nextIndex = nextIndex,
                    resource = Resource.Success(newRows)
                )
            } catch (error: Throwable) {
                // Items and indices are left as they were, so the same call can be retried.
                Logger.d(error, "Failed to fetch next page")
                pageState.value = state.copy(resource = Resource.Failure(error))
            }
        }
    }

    suspend fun fetchPrevious() {
        val state = pageState.value

        val startIndex = state.prevIndex
        if (state.resource is Resource.Loading || startIndex == null)
            return

        pageState.value = state.copy(resource = Resource.Loading())

        delay(100)

        coroutineScope {
            try {
                val rows = withContext(repository.ioDispatcher) {
                    VodHomepageRowsCoroutine(repository, genreId)
                }

                val endIndex = minOf(startIndex + 5, rows.size)
                // A negative prevIndex from refreshList is clamped so the fetch starts at row 0.
                val fetchRange = maxOf(0, startIndex) until endIndex

                val rowIds: List<Long> = rows.subList(fetchRange.first, fetchRange.last + 1).map { it.id }
                val rowsLimited = limitRows(withContext(repository.ioDispatcher) {
                    VodHomepageRowsSuspend(repository, rowIds, genreId)
                })

                val newRows = rowsLimited.map(::mapRow)

                // prepend the new rows
                val rows2 = newRows + state.items

                // Steps back five rows from the start of this page; once row 0 is included,
                // prevIndex becomes null.
                val prevIndex = if (fetchRange.first != 0) {
                    // there are more pages to load
                    fetchRange.first - 5
                } else {
                    // the first row has been fetched
                    null
                }

                pageState.value = state.copy(
                    items = rows2,
                    prevIndex = prevIndex,
                    resource = Resource.Success(newRows)
                )
            } catch (error: Throwable) {
                Logger.d(error, "Failed to fetch previous page")
                pageState.value = state.copy(resource = Resource.Failure(error))
            }
        }
    }

    /**
     * Unlike the paging calls, it checks no index and replaces the loaded items instead of adding
     * to them; a null rowGridIndex starts from row 0.
     */
    suspend fun refreshList(rowGridIndex: Int?) {
        val state = pageState.value

        val startIndex = rowGridIndex ?: 0
        if (state.resource is Resource.Loading)
            return

        pageState.value = state.copy(resource = Resource.Loading())

        delay(100)

        coroutineScope {
            try {
                val genres = withContext(repository.ioDispatcher) {
                    VodGenresCoroutine(repository, genreId)
                }

                val rows = withContext(repository.ioDispatcher) {
                    VodHomepageRowsCoroutine(repository, genreId)
                }

                // fetch up to 10 rows, starting 5 rows before the requested index
                val fetchStartIndex = maxOf(0, startIndex - 5)

                // For rowGridIndex 12 with 30 rows, the range is rows 7 to 16, prevIndex is 2 and
                // nextIndex is 17.
                val endIndex = minOf(fetchStartIndex + 10, rows.size)
                val fetchRange = fetchStartIndex until endIndex

                val rowIds: List<Long> = rows.subList(fetchRange.first, fetchRange.last + 1).map { it.id }
                val rowsLimited = limitRows(withContext(repository.ioDispatcher) {
                    VodHomepageRowsSuspend(repository, rowIds, genreId)
                })

                val newRows = rowsLimited.map(::mapRow)

                // Genres are mapped only here, so the paging calls keep the genres from the last
                // refresh.
                val genres2 = genres.map(::genreFlow)

                val nextIndex = if (rows.lastIndex > fetchRange.last) {
                    // there are more pages to load
                    fetchRange.last + 1
                } else {
                    // the last row has been fetched
                    null
                }

                val prevIndex = if (fetchRange.first != 0) {
                    // there are more pages to load
                    fetchRange.first - 5
                } else {
                    // the first row has been fetched
                    null
                }

                pageState.value = state.copy(
                    items = newRows,
                    genres = genres2,
                    nextIndex = nextIndex,
                    prevIndex = prevIndex,
                    resource = Resource.Success(newRows)
                )
            } catch (error: Throwable) {
                Logger.d(error, "Failed to refresh data")
                pageState.value = state.copy(resource = Resource.Failure(error))
            }
        }
    }

    /**
     * Called once per fetched row, after limitRows, to build the items in the state.
     */
    abstract fun mapRow(row: RecommendationRow): T

    /**
     * Called for each genre during refreshList only.
     */
    abstract fun genreFlow(genre: Genre): U
}
