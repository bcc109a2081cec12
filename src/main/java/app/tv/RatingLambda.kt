/*
 * Looks up item availability by id; returns null when the item lacks an id.
 */
package app.tv

import app.model.ItemAvailability
import app.model.ItemFeatures

internal suspend fun RatingLambda(
    item: ItemFeatures,
    contentSources: ContentSources,
): ItemAvailability? {
    val id = item.id ?: return null
    return contentSources.events.findWithAge(id.toInt())
}
