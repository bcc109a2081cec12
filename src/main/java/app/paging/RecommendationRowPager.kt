package app.paging

import app.model.rows.HomeRowModel
import app.repository.RecommendationRepository
import app.util.AppUtilsKt
import app.vod.HomeScreenPager
import app.vod.MyListData
import eu.obvano.data.model.RecommendationRow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The home screen's pager under the name its view model extends: the paging of app.vod.HomeScreenPager,
 * with each row turned into an item by transformModel.
 */
abstract class RecommendationRowPager<T>(repository: RecommendationRepository) {
    private val pager = object : HomeScreenPager<T>(repository) {
        override suspend fun toItem(holder: RecommendationRow): T? = transformModel(holder)
    }

    val state: MutableStateFlow<MyListData<T>>
        get() = pager.state

    /** The page state, under the name the row-selection listener reads it by. */
    @JvmField
    val homeState: MutableStateFlow<MyListData<T>> = pager.state

    /**
     * Returning null drops the row from items.
     */
    abstract suspend fun transformModel(row: RecommendationRow): T?

    /** The plain row model: one card per recommendation. */
    fun defaultRowModel(row: RecommendationRow): HomeRowModel = AppUtilsKt.toHomeRowModel(row)

    suspend fun fetchNext() = pager.fetchNext()

    suspend fun fetchPrevious() = pager.fetchPrevious()

    suspend fun refresh(position: Int?) = pager.refreshList(position)

    suspend fun mutate(body: suspend MyListData<T>.() -> MyListData<T>) = pager.update(body)

    /** The same as mutate, for callers that take the current data as the lambda's argument. */
    suspend fun update(body: suspend (MyListData<T>) -> MyListData<T>) = pager.update { body(this) }
}
