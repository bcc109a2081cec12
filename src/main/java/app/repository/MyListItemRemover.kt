package app.repository

import eu.obvano.data.model.RowType
import eu.obvano.data.network.model.MwRequestBody
import app.model.ItemType
import app.tv.ContentSources

class MyListItemRemover(
    private val id: Long,
    private val type: ItemType,
    private val repository: RecommendationRepository,
) {
    /** The remover for the detail screen, which holds the repositories as ContentSources. */
    constructor(repository: ContentSources, type: ItemType, id: Long) : this(id, type, repository.channelPlaceholders)

    /** Same as invoke. */
    suspend fun remove() = invoke()

    suspend operator fun invoke() {
        // Recordings and TV items count as one kind when the cached lists are cleaned
        val types = if (type != ItemType.Recording && type != ItemType.TV) {
            listOf(type)
        } else {
            listOf(ItemType.Recording, ItemType.TV)
        }
        // The server call comes first; if it throws, no cache is changed.
        repository.remote.removeFromMyList(MwRequestBody(HashMap<String, Any>().apply {
            put("id", id)
            put("type", type)
        }))

        // Copy of the cached rows, taken under the cache's lock
        val rowByIdCache = repository.rowByIdCache
        val snapshot = synchronized(rowByIdCache) { LinkedHashMap(rowByIdCache.snapshot()) }
        for ((key, entry) in snapshot) {
            val row = entry.value
            if (row.type == RowType.MyList) {
                // Only MyList rows change, and only items with the same id and the exact type, not
                // the wider types list.
                val recommendations = row.recommendations?.filter { !(it.id == id && it.type == type) }
                repository.rowByIdCache.put(key, entry.copy(value = row.copy(recommendations = recommendations)))
            }
        }

        // These caches drop every item with this id whose type is in types, so removing a TV item
        // also drops a Recording with the same id.
        repository.recommendationsCache = repository.recommendationsCache?.let { cache ->
            cache.copy(value = cache.value.filter { !(it.id == id && it.type in types) })
        }

        repository.myListCache = repository.myListCache?.let { cache ->
            cache.copy(value = cache.value.filter { !(it.id == id && it.type in types) })
        }
    }
}
