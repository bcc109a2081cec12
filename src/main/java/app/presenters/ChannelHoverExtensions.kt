package app.presenters

import app.model.EventEntity
import app.model.ItemAvailability
import app.tv.ContentHolder
import app.tv.UiStateHolder
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The event the channel shows at the date, or null when none is stored for it. */
internal fun UiStateHolder.currentEvent(channelId: Long, date: Date): Flow<EventEntity?> = flow {
    emit(state.findWithChannelIdAtDate(channelId, date))
}

/** The age rating with the given id, or null when there is none. */
internal fun ContentHolder.channelRating(rating: Int?): Flow<ItemAvailability?> = flow {
    emit(if (rating != null) content.findWithAge(rating) else null)
}

/** The event's category, as the pieces of a hover card subtitle. */
internal val EventEntity.categories: List<String>
    get() = listOfNotNull(categoryName)

/** The icon of the age rating. */
internal val ItemAvailability.url: String?
    get() = imageUrl
