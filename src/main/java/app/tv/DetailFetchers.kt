package app.tv

import app.model.Channel
import app.model.EpisodeList
import app.model.EventEntity
import app.model.ItemAvailability
import app.model.ItemFeatures
import app.model.ItemType
import app.model.ListAction
import app.model.PlayButtonState
import app.model.RecordingState
import app.model.rows.HomeRowModel
import app.repository.isRecorded
import eu.obvano.data.model.CategoryWithRecommendations
import eu.obvano.data.model.Customer
import eu.obvano.data.model.LockedAssetPlaceholder
import eu.obvano.data.model.MyListItem
import eu.obvano.data.model.Stream
import kotlinx.coroutines.Deferred
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The detail builders of ItemDetailContentState, under the name it calls them by. */
typealias ListItemFactory = ItemDetailMapper

/** An image with its height and width, in the order ItemDetailContentState passes them. */
typealias ImageSet = Image

/** The my-list entry of the item, or null when it is not in my list. */
internal suspend fun MyListItemFetcher(
    contentSources: ContentSources,
    id: Long,
    type: ItemType,
): MyListItem? = contentSources.channelPlaceholders.findMyListItem(id, type)

/** The preview stream of the item; only fetched when the caller shows a preview. */
internal suspend fun PreviewStreamFetcher(
    id: Long,
    type: ItemType,
    contentSources: ContentSources,
    withPreview: Boolean,
): Stream? = if (withPreview) contentSources.channelPlaceholders.getPreview(id, type) else null

/** The rating of the item a category features; null without a featured item or rating. */
internal suspend fun RatingFetcher(
    category: CategoryWithRecommendations,
    contentSources: ContentSources,
): ItemAvailability? {
    val rating = category.category.recommendation?.rating ?: return null
    return contentSources.events.findWithAge(rating)
}

/** The channel a recording was made on. */
internal suspend fun ChannelDetailFetcher(
    recording: EpisodeList,
    contentSources: ContentSources,
): Channel = contentSources.channels.findWithId(recording.channelId)

/** The rating of a recording; null when it has none. */
internal suspend fun RecommendationRatingFetcher(
    recording: EpisodeList,
    contentSources: ContentSources,
): ItemAvailability? {
    val rating = recording.rating ?: return null
    return contentSources.events.findWithAge(rating)
}

/** The customer, from the cache while it is fresh. */
internal suspend fun CustomerDetailFetcher(
    contentSources: ContentSources,
): Customer = contentSources.vods.findCustomer(false)

/** The channel an event is on. */
internal suspend fun ChannelFallbackFetcher(
    event: EventEntity,
    contentSources: ContentSources,
): Channel = contentSources.channels.findWithId(event.channelId)

/** The customer, from the cache while it is fresh. */
internal suspend fun CustomerFallbackFetcher(
    contentSources: ContentSources,
): Customer = contentSources.vods.findCustomer(false)

/** Whether the event is among the recordings. */
internal suspend fun RecordedStatusChecker(
    contentSources: ContentSources,
    eventId: Long,
): Boolean = contentSources.recommendations.isRecorded(eventId)

/** The rating of an event; null when it has none. */
internal suspend fun RatingFallbackFetcher(
    event: EventEntity,
    contentSources: ContentSources,
): ItemAvailability? {
    val rating = event.rating ?: return null
    return contentSources.events.findWithAge(rating)
}

/** The placeholder of a locked channel; null when the channel is not locked. */
internal suspend fun LockedAssetPlaceholderLoader(
    channelDeferred: Deferred<Channel>,
    contentSources: ContentSources,
): LockedAssetPlaceholder? {
    val channel = channelDeferred.await()
    if (!channel.locked) return null
    return contentSources.streams.getChannelPlaceholder(channel.id)
}

/** The customer, from the cache while it is fresh. */
internal suspend fun CustomerRetryFetcher(
    contentSources: ContentSources,
): Customer = contentSources.vods.findCustomer(false)

/** The placeholder of a locked VOD; null when the VOD is not locked. */
internal suspend fun LockedAssetPlaceholderFetcher(
    vod: ItemFeatures,
    contentSources: ContentSources,
): LockedAssetPlaceholder? {
    if (!vod.locked) return null
    return contentSources.streams.getVodPlaceholder(vod.id)
}

/**
 * The detail state of a category page, under the argument names ItemDetailContentState passes:
 * the featured item's values where there is one, the category's otherwise.
 */
internal fun DetailContentState(
    titleText: String?,
    descriptionText: String?,
    metadataText: String?,
    imageSmall: Image?,
    imageLarge: Image?,
    durationText: Long?,
    sharePromptText: String?,
    isLiveEnabled: Boolean,
    isAvailable: Boolean,
    categoryId: Long,
    type: ItemType,
    listAction: ListAction,
    contentRating: Int?,
    playbackTarget: PlaybackParams?,
    playButtonState: PlayButtonState,
    stream: Stream?,
    badgeText: String?,
    sections: List<HomeRowModel>,
    recordingState: RecordingState,
    releaseDate: Date?,
    startTime: Date?,
    vendorName: String?,
): DetailContentState = DetailContentState(
    null, categoryId, null, null, descriptionText, null, durationText, null, null, null,
    imageSmall, imageLarge, null, null, isLiveEnabled, isAvailable, false, categoryId, type, listAction,
    vendorName, playbackTarget, playButtonState, stream, badgeText, sections,
    recordingState, releaseDate?.let { SimpleDateFormat("yyyy", Locale.getDefault()).format(it) },
    sharePromptText, startTime, metadataText, titleText,
)
