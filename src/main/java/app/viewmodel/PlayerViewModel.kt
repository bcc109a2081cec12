/*
 * Loads what the player screen shows for one item and publishes it through three state flows:
 * GlueModel details in mainInfo, a radio station title in secondaryInfo, and button state in
 * epgState. load is the entry point. It records the last item, launches one coroutine on
 * defaultDispatcher, and fills the flows in that order with pauses between them. fetchItemDetails
 * picks the repositories to read by item type (recording, TV event or VOD), and fetchRadioTitle
 * reads the main channel. The companion exposes both fetches as static functions that take the
 * view model explicitly.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.ChannelType
import app.model.ItemType
import app.repository.ChannelRepository
import app.repository.EventRepository
import app.repository.RatingRepository
import app.repository.RecommendationRepository
import app.repository.RecordingRepository
import app.repository.VodRepository
import app.tv.ContentSources
import app.tv.DetailContentState
import app.tv.ItemDetailContentState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber as Logger
import java.util.Date

/**
 * The view model which fetches and holds data for the player screen.
 */
class PlayerViewModel(
    private val epgRepository: ChannelRepository,
    private val itemRepository: EventRepository,
    private val contentSources: ContentSources,
    private val ratingRepository: RatingRepository,
    internal val recommendationRepository: RecommendationRepository,
    internal val recordingRepository: RecordingRepository,
    private val vodRepository: VodRepository,
    @JvmField val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * Identity of the item from the previous load call, which load compares against to decide
     * whether to clear the state already shown.
     */
    @JvmField var lastItemId: Long? = null
    @JvmField var lastItemType: ItemType? = null
    /**
     * Holds the job launched by the most recent load call.
     */
    internal var loadJob: Job? = null

    /**
     * The details of the playing item.
     */
    val mainInfo: MutableStateFlow<GlueModel?> = MutableStateFlow(null)
    /**
     * The detail content state of the playing item.
     */
    @JvmField val epgState: MutableStateFlow<DetailContentState?> = MutableStateFlow(null)
    /**
     * The radio station title.
     */
    val secondaryInfo: MutableStateFlow<String?> = MutableStateFlow(null)

    fun load(
        itemId: Long,
        itemType: ItemType,
        mainChannelId: Long?,
    ) {
        // Reloading item 5 as TV right after item 5 as TV gives false, so the current details stay
        // on screen until new ones arrive. Switching to item 6, or to item 5 as VOD, gives true
        // and blanks mainInfo and epgState first.
        val changed = lastItemId != itemId || lastItemType != itemType
        lastItemId = itemId; lastItemType = itemType
        loadJob = viewModelScope.launch(defaultDispatcher) {
            if (changed) {
                mainInfo.value = null
                epgState.value = null
            }

            // Each stage waits 400 ms first, so details appear about 400 ms after load and the
            // content state about 800 ms after, plus fetch time.
            delay(400L)
            try {
                mainInfo.value = fetchItemDetails(itemId, itemType)
                secondaryInfo.value = mainChannelId?.let { fetchRadioTitle(it) }
                delay(400L)
                val state = coroutineScope {
                    ItemDetailContentState(itemId, itemType, contentSources, false)
                }
                // The play button is enabled only when the recording button is visible and the
                // item is not itself a recording.
                epgState.value =
                    state.copy(isPlayButtonEnabled = state.isRecordingButtonVisible && itemType != ItemType.Recording)
            } catch (error: Throwable) {
                Logger.d(
                    error,
                    "Failed to fetch data"
                )
            }
        }
    }

    private suspend fun fetchItemDetails(
        itemId: Long,
        itemType: ItemType,
    ): GlueModel {
        return when (itemType) {
            ItemType.Recording -> {
                // The title comes from the channel, not from the recording. The rating icon is
                // looked up only when the recording carries a rating.
                val recording = recordingRepository.findWithEventId(itemId)
                val mainChannel = epgRepository.fetchChannel(recording.channelId)
                val rating = recording.rating?.let { ratingRepository.findWithAge(it) }
                GlueModel(
                    eventEnd = recording.end,
                    eventStart = recording.start,
                    isSkipToLiveActionEnabled = true,
                    ratingIconUrl = rating?.b,
                    subtitle = recording.subtitle,
                    title = mainChannel.name
                )
            }

            ItemType.TV -> {
                val item =
                    withContext(itemRepository.ioDispatcher) { itemRepository.getEvent(itemId) }
                val mainChannel = epgRepository.fetchChannel(item.channelId)
                // Looks up the event airing on the same channel one minute (60 × 1000 ms) before
                // this one starts. For an event starting at 20:00 it asks for 19:59, and a null
                // result leaves previousEventStart null.
                val previousItem = itemRepository.findWithChannelIdAtDate(
                    item.channelId,
                    Date(item.start.time - 60L * 1000L)
                )
                val rating = item.rating?.let { ratingRepository.findWithAge(it) }
                // This event's end is used both as eventEnd and as nextEventStart.
                GlueModel(
                    channelCustomerRecordingLength = mainChannel.customerRecordingLength,
                    eventEnd = item.end,
                    eventStart = item.start,
                    isSkipToLiveActionEnabled = true,
                    nextEventStart = item.end,
                    previousEventStart = previousItem?.start,
                    ratingIconUrl = rating?.b,
                    subtitle = item.subtitle,
                    title = mainChannel.name
                )
            }

            ItemType.VOD -> {
                val item = vodRepository.findWithId(id = itemId)
                val rating = item.rating?.let { ratingRepository.findWithAge(it) }
                // VOD items set only the title and rating icon. The start, end and skip-to-live
                // values are not passed.
                GlueModel(
                    ratingIconUrl = rating?.b,
                    title = item.title
                )
            }

            else -> throw IllegalStateException("Unsupported item type: $itemType")
        }
    }

    private suspend fun fetchRadioTitle(radioId: Long): String? {
        val channel = epgRepository.fetchChannel(radioId)
        // Returns the title only for channels of type Radio. Any other type yields null, which
        // load publishes to secondaryInfo.
        return if (channel.type == ChannelType.Radio)
            channel.title
        else null
    }

    /** The recommendation repository under the name the remove-from-my-list helper reads. */
    internal val repository: RecommendationRepository get() = recommendationRepository

    /**
     * Each function forwards its arguments unchanged to the private member of the same name on the
     * given view model.
     */
    companion object {
        /** The details of an item, for the continuation class that resumes the fetch. */
        @JvmStatic
        suspend fun fetchItemDetails(viewModel: PlayerViewModel, itemId: Long, itemType: ItemType): GlueModel =
            viewModel.fetchItemDetails(itemId, itemType)

        /** The radio title of a channel, for the continuation class that resumes the fetch. */
        @JvmStatic
        suspend fun fetchRadioTitle(viewModel: PlayerViewModel, radioId: Long): String? =
            viewModel.fetchRadioTitle(radioId)
    }
}
