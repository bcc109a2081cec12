/*
 * Serves homepage rows, recommendations, single items and the my-list from HomepageApi, with
 * network work on ioDispatcher. It keeps three nullable single-entry caches and three LRU caches
 * of ten entries each. Package loaders such as MyListItemsLoader and RecommendationLoadItem are
 * handed the repository itself. emit empties every cache at once. addToMyList writes to the server
 * first, then patches the cached my-list and clears the row caches.
 */
package app.repository

import analytics.RefreshEmitter
import androidx.collection.LruCache
import app.api.HomepageApi
import eu.obvano.data.model.CategoryWithRecommendations
import app.model.CacheEntry
import app.model.ItemType
import eu.obvano.data.model.MyListItem
import eu.obvano.data.model.Recommendation
import eu.obvano.data.model.RecommendationRow
import eu.obvano.data.network.model.MwRequestBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RecommendationRepository(
        val remote: HomepageApi,
        internal val ioDispatcher: CoroutineDispatcher
) : RefreshEmitter {
    /**
     * Fixed at false, so filterRows drops only Unknown items.
     */
    private val filterAdult = false

    var rowsCache: CacheEntry<List<RecommendationRow>>? = null

    var recommendationsCache: CacheEntry<List<Recommendation>>? = null

    var myListCache: CacheEntry<List<MyListItem>>? = null

    val categoryCache = LruCache<Long, CacheEntry<CategoryWithRecommendations>>(10)

    /**
     * Keyed by a (Long?, Long, ItemType) triple, and each value is a filtered list of rows.
     */
    val filteredRowsCache = LruCache<Triple<Long?, Long, ItemType>, CacheEntry<List<RecommendationRow>>>(10)

    val rowByIdCache = LruCache<Long, CacheEntry<RecommendationRow>>(10)

    /**
     * Clears all six caches: the three nullable entries and the three LRU maps.
     */
    override suspend fun emit() {
        categoryCache.evictAll()
        filteredRowsCache.evictAll()
        rowsCache = null
        rowByIdCache.evictAll()
        myListCache = null
        recommendationsCache = null
    }

    // Drops unsupported (and, when enabled, adult) items and then rows left without items.
    fun filterRows(rows: List<RecommendationRow>): List<RecommendationRow> {
        // Each row is copied with its filtered items; a null item list stays null, and such rows
        // are dropped below.
        val filteredRows = rows.map { row ->
            val recommendations = row.recommendations?.filter { recommendation ->
                if (filterAdult) {
                    recommendation.type != ItemType.Pornhub &&
                            recommendation.type != ItemType.Unknown &&
                            recommendation.type != ItemType.XVideos
                } else {
                    recommendation.type != ItemType.Unknown
                }
            }

            row.copy(recommendations = recommendations)
        }

        // A row holding only Unknown items ends up empty and is removed, while a row with one
        // Unknown and one other item keeps just the other.
        return filteredRows.filter { !it.recommendations.isNullOrEmpty() }
    }

    /**
     * filterRows in the receiver form the repository's extensions use.
     */
    @JvmName("filterRowsOf")
    fun List<RecommendationRow>.filterRows(): List<RecommendationRow> = filterRows(this)

    companion object {
        /**
         * filterRows in the static form the loaders use.
         */
        fun filterRows(repository: RecommendationRepository, rows: List<RecommendationRow>): List<RecommendationRow> =
            repository.filterRows(rows)
    }

    suspend fun loadItem(id: Long, type: ItemType) = withContext(ioDispatcher) {
        RecommendationLoadItem(this@RecommendationRepository, null, id, type)()
    }

    /**
     * Identical to loadItem, so previews and full items load the same way.
     */
    suspend fun loadPreview(id: Long, type: ItemType) = loadItem(id, type)

    /**
     * The home rows (without their items), then the given rows with their items.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getHomepageRows(): List<RecommendationRow> = withContext(ioDispatcher) {
        // Generic types are erased, so this cast checks only that the result is a List, not its
        // elements.
        HomepageRowsLambda(this@RecommendationRepository).invoke() as List<RecommendationRow>
    }

    suspend fun getRows(ids: List<Long>): List<RecommendationRow> = withContext(ioDispatcher) {
        HomepageRowsLoader(this@RecommendationRepository, ids)()
    }

    /** The my-list entry of an item, or null when it is not in my list. */
    suspend fun findMyListItem(id: Long, type: ItemType): MyListItem? = RecommendationFindMyListItem(id, type, this)()

    suspend fun addToMyList(id: Long, reminderTime: Int?, type: ItemType) {
        withContext(ioDispatcher) {
            val data = hashMapOf<String, Any?>(
                    "id" to id,
                    "type" to type
            )

            // A null reminder leaves the key out instead of sending null.
            reminderTime?.let { data["reminderTime"] = reminderTime }

            // If this call throws, none of the caches below are changed.
            remote.addToMyList(MwRequestBody(data))

            recommendationsCache = null

            val cached = myListCache

            // A cached my-list is patched instead of reloaded: an entry with the same id and type
            // gets the new reminder, otherwise the item is prepended; with no cache, nothing is
            // built.
            myListCache = if (cached != null) {
                val value = cached.value

                val exists = value.any { it.id == id && it.type == type }

                val list = if (exists) {
                    value.map {
                        if (it.id == id && it.type == type) it.copy(reminderTime = reminderTime) else it
                    }
                } else {
                    // Adding id 7 to cached ids [3, 5] gives [7, 3, 5].
                    listOf(MyListItem(id, reminderTime, type)) + value
                }

                cached.copy(value = list)
            } else {
                null
            }

            // The row caches are cleared whole, while categoryCache and filteredRowsCache keep
            // their entries.
            rowsCache = null

            rowByIdCache.evictAll()
        }
    }

    /** Takes an item out of my list on the server and out of the cached lists (MyListItemRemover). */
    suspend fun removeFromMyList(id: Long, type: ItemType) = MyListItemRemover(id, type, this)()

    /**
     * Calls the api directly with no caching, unlike loadPreview, which goes through
     * RecommendationLoadItem.
     */
    suspend fun getPreview(id: Long, type: ItemType) = withContext(ioDispatcher) {
        val data = hashMapOf<String, Any?>(
                "id" to id,
                "type" to type
        )

        remote.getPreview(MwRequestBody(data))
    }
}
