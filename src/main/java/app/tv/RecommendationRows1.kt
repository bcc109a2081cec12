/*
 * Loads preview recommendation rows for an item only when the customer has a subscription.
 */
package app.tv

import eu.obvano.data.model.Customer
import app.model.ItemType
import kotlinx.coroutines.Deferred
import eu.obvano.data.model.RecommendationRow

internal suspend fun RecommendationRows1(
    customerDeferred: Deferred<Customer>,
    contentSources: ContentSources,
    id: Long,
    type: ItemType,
): List<RecommendationRow> {
    val customer = customerDeferred.await()
    // Without one, no preview is loaded and the result is empty.
    if (!customer.hasSubscription) return emptyList()
    return contentSources.channelPlaceholders.loadPreview(id, type)
}
