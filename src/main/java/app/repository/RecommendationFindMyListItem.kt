/*
 * Finds an item's my-list entry by id and type, loading the list through MyListItemsLoader on the
 * repository's io dispatcher.
 */
package app.repository

import app.model.ItemType
import eu.obvano.data.model.MyListItem
import kotlinx.coroutines.withContext

class RecommendationFindMyListItem(private val itemId: Long,
        private val type: ItemType,
        private val repository: RecommendationRepository) {
    suspend operator fun invoke(): MyListItem? {
        val itemTypes = when (type) {
            // Recording and TV match each other, so a TV entry with id 5 is found when looking up
            // Recording 5.
            ItemType.Recording, ItemType.TV -> listOf(ItemType.Recording, ItemType.TV)
            else -> listOf(type)
        }

        val myListItems = withContext(repository.ioDispatcher) {
            MyListItemsLoader(repository)()
        }

        return myListItems.find { it.id == itemId && itemTypes.contains(it.type) }
    }
}
