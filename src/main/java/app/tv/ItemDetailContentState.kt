/*
 * Builds the detail-screen state for one item by loading its parts concurrently inside a
 * coroutineScope. Three loads (my-list entry, customer data and preview stream) start for every
 * type before the type switch. Each branch then reads its main record directly, starts its own
 * async loads and awaits them all. Categories are assembled here into DetailContentState, while
 * recordings, TV events and VOD are handed to ListItemFactory. Because everything runs in one
 * coroutineScope, a failure in any child cancels the others and is rethrown to the caller.
 */
package app.tv

import app.mapper.mapRecommendationRow
import app.model.ItemType
import app.model.ListAction
import app.model.PlayButtonState
import app.model.RecordingState
import app.repository.getCategory
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import java.util.Date
import java.util.concurrent.TimeUnit

suspend fun getDetailContentState(
    id: Long,
    type: ItemType,
    dataSources: ContentSources,
    checkCredentials: Boolean,
): DetailContentState = coroutineScope {
    // These three start before the type switch, so they run while the branch fetches its main
    // record; every branch awaits the my-list and stream results.
    val myListDeferred = async { MyListItemFetcher(dataSources, id, type) }
    val customerDeferred = async { VendorLambda(dataSources) }
    val playbackDeferred = async { PreviewStreamFetcher(id, type, dataSources, checkCredentials) }
    // An unlisted type throws IllegalStateException; coroutineScope then cancels the three loads
    // already started.
    when (type) {
        ItemType.Category -> {
            // Read directly rather than in async, because the rating load below needs the category
            // before it can start.
            val category = dataSources.channelPlaceholders.getCategory(id)
            val ratingDeferred = async { RatingFetcher(category, dataSources) }
            val stream = playbackDeferred.await()
            val myListItem = myListDeferred.await()
            val rating = ratingDeferred.await()
            val customer = customerDeferred.await()
            val rec = category.category.recommendation
            // Image dimensions come from the same source as the chosen image URL
            val imageSmall = (rec?.imageUrl ?: category.category.imageUrl)
                ?.let { ImageSet(it, if (rec?.imageUrl != null) rec.imageHeight else category.category.imageHeight, if (rec?.imageUrl != null) rec.imageWidth else category.category.imageWidth) }
            // The widescreen image follows the same rule: URL, height and width all come from the
            // recommendation if it has a widescreen URL, otherwise all from the category.
            val imageLarge = (rec?.imageWidescreenUrl ?: category.category.imageWidescreenUrl)
                ?.let { ImageSet(it, if (rec?.imageWidescreenUrl != null) rec.imageWidescreenHeight else category.category.imageWidescreenHeight, if (rec?.imageWidescreenUrl != null) rec.imageWidescreenWidth else category.category.imageWidescreenWidth) }
            // Only the title falls back to the category; description, duration, subtitle, rating
            // and share text stay null when there is no recommendation.
            val titleText = rec?.name ?: category.category.name
            val descText = rec?.description
            // Duration is taken as seconds and stored as milliseconds, so 90 becomes 90000.
            val durationMs = rec?.duration?.let { TimeUnit.SECONDS.toMillis(it) }
            val metaText = rec?.subtitle
            val isLiveEnabled = customer.isEnabled
            // Available only with a visible recommendation whose release date is missing or
            // strictly before now; a date in the future makes it unavailable.
            val isAvailable = rec != null && !rec.isHidden && (rec.releaseDate?.let { it < Date() } ?: true)
            val categoryId = category.category.id
            // The action flips the current membership: an existing my-list entry offers Remove,
            // none offers Add.
            val listAction = if (myListItem != null) ListAction.Remove else ListAction.Add
            val contentRating = rec?.rating
            val navId = rec?.itemType
            // A non-null navId implies rec is non-null, so rec!! holds; the TV case also requires
            // channelId and releaseDate, and a null in either throws from !!.
            val navParams = when (navId) {
                ItemType.TV -> PlaybackParams.TvParams(rec!!.channelId!!, rec.releaseDate!!, rec.id)
                ItemType.VOD -> PlaybackParams.VodParams(rec!!.id)
                ItemType.Recording -> PlaybackParams.RecordingParams(rec!!.id)
                else -> null
            }
            val playButtonState = when {
                rec != null -> {
                    // Progress is a fraction of duration, truncated to Int first: progress 30 with
                    // duration 120 gives 0.25; a null or zero duration gives null.
                    val rawProgress = rec.progress?.let { p ->
                        rec.duration?.takeIf { it > 0 }?.let { d -> p.toInt().toFloat() / d }
                    }
                    // Only positive progress offers resume with the fraction; zero or missing
                    // progress still shows the subtitle but as Unavailable, and no recommendation
                    // gives NotAvailable.
                    if (rawProgress != null && rawProgress > 0f)
                        PlayButtonState.Available(metaText, rawProgress)
                    else PlayButtonState.Unavailable(metaText)
                }
                else -> PlayButtonState.NotAvailable
            }
            val badgeLabel = rating?.label
            val sections = category.rows.map { mapRecommendationRow(it) }
            val sharePrompt = rec?.shareText
            val released = rec?.releaseDate
            val launch = rec?.start
            val vendorLabel = category.category.origin
            // Categories are never recordable here, so recordingState is fixed and type is set
            // explicitly to Category.
            DetailContentState(
                titleText = titleText,
                descriptionText = descText,
                metadataText = metaText,
                imageSmall = imageSmall,
                imageLarge = imageLarge,
                durationText = durationMs,
                sharePromptText = sharePrompt,
                isLiveEnabled = isLiveEnabled,
                isAvailable = isAvailable,
                categoryId = categoryId,
                type = ItemType.Category,
                listAction = listAction,
                contentRating = contentRating,
                playbackTarget = navParams,
                playButtonState = playButtonState,
                stream = stream,
                badgeText = badgeLabel,
                sections = sections,
                recordingState = RecordingState.UnavailableForRecording,
                releaseDate = released,
                startTime = launch,
                vendorName = vendorLabel,
            )
        }

        // The sections and share loaders receive Deferred handles rather than values, so they can
        // await customer data themselves while their own work runs in parallel.
        ItemType.Recording -> {
            val event = dataSources.recommendations.getRecording(id)
            val channelDeferred = async { ChannelDetailFetcher(event, dataSources) }
            val customerDeferredInner = async { CustomerDetailFetcher(dataSources) }
            val ratingDeferredInner = async { RecommendationRatingFetcher(event, dataSources) }
            val sectionsDeferred = async { RecommendationRows1(customerDeferredInner, dataSources, id, type) }
            val shareDeferred = async { ShareText1(customerDeferred, dataSources, id) }
            val channel = channelDeferred.await()
            val myListItem = myListDeferred.await()
            val stream = playbackDeferred.await()
            val rating = ratingDeferredInner.await()
            val sections = sectionsDeferred.await()
            val sharePrompt = shareDeferred.await()
            val customer = customerDeferred.await()
            ListItemFactory.createRecordingItem(channel, myListItem, stream, rating, sections, event, sharePrompt, customer)
        }

        // LockedAssetPlaceholderLoader receives the channel Deferred, so its work can wait for the
        // channel load while the other loads proceed.
        ItemType.TV -> {
            val selected = dataSources.recordings.getEvent(id)
            val channelDeferredInner = async { ChannelFallbackFetcher(selected, dataSources) }
            val customerDeferredInner = async { CustomerFallbackFetcher(dataSources) }
            val recordedDeferred = async { RecordedStatusChecker(dataSources, id) }
            val ratingDeferredInner = async { RatingFallbackFetcher(selected, dataSources) }
            val sectionsDeferred = async { RecommendationRows2(customerDeferredInner, dataSources, id, type) }
            val shareDeferred = async { ShareText2(customerDeferred, dataSources, id) }
            val customerDeferredInner2 = async { LockedAssetPlaceholderLoader(channelDeferredInner, dataSources) }
            val channel = channelDeferredInner.await()
            val customerFeatures = customerDeferredInner.await()
            val isRecorded = recordedDeferred.await()
            val lockedItem = customerDeferredInner2.await()
            val stream = playbackDeferred.await()
            val myListItem = myListDeferred.await()
            val rating = ratingDeferredInner.await()
            val sections = sectionsDeferred.await()
            val sharePrompt = shareDeferred.await()
            val customer = customerDeferred.await()
            ListItemFactory.createEventItem(channel, customerFeatures, selected, isRecorded, lockedItem, myListItem, stream, rating, sections, sharePrompt, customer)
        }

        // Here the value named customer comes from LockedAssetPlaceholderFetcher, and the shared
        // customerDeferred is passed only to ShareText3.
        ItemType.VOD -> {
            val vod = dataSources.vendors.getVod(id)
            val customerDeferredInner = async { CustomerRetryFetcher(dataSources) }
            val customerDeferredInner2 = async { LockedAssetPlaceholderFetcher(vod, dataSources) }
            val ratingDeferredInner = async { RatingLambda(vod, dataSources) }
            val sectionsDeferred = async { RecommendationRows3(customerDeferredInner, dataSources, id, type) }
            val shareDeferred = async { ShareText3(customerDeferred, dataSources, id) }
            val customer = customerDeferredInner2.await()
            val myListItem = myListDeferred.await()
            val stream = playbackDeferred.await()
            val rating = ratingDeferredInner.await()
            val sections = sectionsDeferred.await()
            val sharePrompt = shareDeferred.await()
            ListItemFactory.createVodItem(customer, myListItem, stream, rating, sections, sharePrompt, vod)
        }

        else -> throw IllegalStateException("Unknown item type: $type")
    }
}
