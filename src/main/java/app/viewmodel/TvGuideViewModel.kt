package app.viewmodel

import app.model.EventSummary
import app.model.rows.EventCardModel
import app.repository.EventRepository
import app.repository.findWithChannelIdsBetweenDatesGroupedByChannelId
import java.util.Date
import kotlinx.coroutines.channels.SendChannel

/** The name the guide's flow bodies give ProgramGuideViewModel. */
typealias TvGuideViewModel = ProgramGuideViewModel

/** The current state, under the name the guide's flow bodies read. */
internal val ProgramGuideViewModel.currentState: ProgramGuideViewModel.State
    get() = getState()

/** The channel the reloads send their errors into; the screen reads them from actions2. */
@Suppress("UNCHECKED_CAST")
internal val ProgramGuideViewModel.errors: SendChannel<Throwable>
    get() = _actions as SendChannel<Throwable>

/** The events of each channel between two dates, by channel id; a channel without events gets an empty list. */
internal suspend fun EventRepository.storeEvents(channelIds: List<Long>, from: Date, to: Date): Map<Long, List<EventSummary>> =
    findWithChannelIdsBetweenDatesGroupedByChannelId(channelIds, from, to).mapValues { it.value.orEmpty() }

/** The start and end of an event, under the names the guide's flow bodies read. */
internal val EventSummary.eventStart: Date get() = start
internal val EventSummary.eventEnd: Date get() = end

/** An event card with its two flags named as the guide's channel reload names them. */
internal fun EventCardModel(event: EventSummary, notifyClickable: Boolean, playClickable: Boolean): EventCardModel =
    EventCardModel(event, notifyClickable, playClickable)
