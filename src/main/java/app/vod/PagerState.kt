package app.vod

import analytics.Resource

/** Paging state of the VOD screen: rows and genres loaded, the indexes of the pages around them, and the last load's result. */
data class PagerState<T, U>(
    @JvmField val items: List<T> = emptyList(),
    @JvmField val genres: List<U> = emptyList(),
    @JvmField val nextIndex: Int? = null,
    @JvmField val prevIndex: Int? = null,
    @JvmField val resource: Resource<Any?> = Resource.Idle.INSTANCE,
) {
    @JvmField val list: List<T> = items
    @JvmField val nextPage: Int? = nextIndex
    @JvmField val previousPage: Int? = prevIndex
    @JvmField val status: Resource<*> = resource
    @JvmField val loading: Resource<*> = resource
    @JvmField val loadState: Resource<*> = resource
}
