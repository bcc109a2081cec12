package app.vod

import analytics.Resource

/** Paging state of the home screen rows: the rows loaded, the keys of the pages around them, and the last load's result. */
data class MyListData<T>(
    @JvmField val items: List<T> = emptyList(),
    @JvmField val nextKey: Int? = null,
    @JvmField val prevKey: Int? = null,
    @JvmField val result: Resource<*> = Resource.Idle.INSTANCE,
) {
    @JvmField val rows: List<T> = items
    @JvmField val nextPage: Int? = nextKey
    @JvmField val previousPage: Int? = prevKey
    @JvmField val status: Resource<*> = result
    @JvmField val resource: Resource<*> = result
    @JvmField val loadState: Resource<*> = result
}
