/*
 * Turns a channel-id update into a sequence of card mutations. EventsMutateContinuation first
 * emits the new id and hides progress, then loads the channel and the events in its time window,
 * and emits either one list of card models or one error. ChannelCardsBlock is the flow body that
 * hands the action and view model to EventsMutateContinuation and passes its collector through.
 */
package app.viewmodel

import app.model.rows.EventCardModel
import app.viewmodel.ChannelCardsViewModel.ChannelCardsMutation as EventsResult
import app.viewmodel.ChannelCardsViewModel.ChannelCardsMutation.HideProgress
import app.viewmodel.ChannelCardsViewModel.ChannelCardsMutation.SetCardModels
import app.viewmodel.ChannelCardsViewModel.ChannelCardsMutation.SetCardsError
import app.viewmodel.ChannelCardsViewModel.ChannelCardsMutation.SetChannelId
import kotlin.coroutines.Continuation
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class EventsMutateContinuation(
    private val request: ChannelCardsViewModel.ChannelCardsAction.UpdateChannelId,
    private val repository: EventsViewModel,
) {

    suspend operator fun invoke(
        collector: FlowCollector<EventsResult>,
    ) {
        val channelId = request.channelId
        // These two emissions happen before the try block, so the collector receives them even
        // when the channel lookup or the event query fails.
        collector.emit(SetChannelId(channelId))
        collector.emit(HideProgress)
        try {

            // no channel selected: show an empty list
            if (channelId <= 0L) {
                // A zero or negative id never reaches the repositories, and the list is replaced
                // with an empty one.
                collector.emit(SetCardModels(emptyList()))
                return
            }

            val channel = repository.channelRepository.findChannel(channelId)

            val currentTimeMillis = System.currentTimeMillis()
            // This is the cutoff for "recently started". For example, with pastMinutes 60,
            // pastMillis is now minus 3,600,000 ms. recordingMillis is built the same way from
            // recordingMinutes.
            val pastMillis = currentTimeMillis - TimeUnit.MINUTES.toMillis(channel.pastMinutes.toLong())
            val recordingMillis = currentTimeMillis - TimeUnit.MINUTES.toMillis(channel.recordingMinutes.toLong())

            // The query window runs from pastMinutes ago to five calendar days ahead, so past
            // events still inside the cutoff are included.
            val from = Calendar.getInstance().apply { add(Calendar.MINUTE, -channel.pastMinutes) }.time
            val to = Calendar.getInstance().apply { add(Calendar.DATE, 5) }.time

            val events = withContext(repository.eventRepository.ioDispatcher) {
                repository.eventRepository.findEventsBetweenDates(channel.id, from, to)
            }.map {
                // The first flag is true only when the event started after pastMillis and before
                // now. The second flag needs recording enabled, a positive recordingMinutes, and a
                // start later than both cutoffs, which includes future events. With pastMinutes 60
                // and recordingMinutes 30, an event that started 45 minutes ago gets true and
                // false.
                EventCardModel(
                    it,
                    pastMillis + 1 <= it.startDate.time && it.startDate.time < currentTimeMillis,
                    channel.isRecordingEnabled
                            && channel.recordingMinutes > 0
                            && pastMillis < it.startDate.time && recordingMillis < it.startDate.time
                )
            }
            collector.emit(SetCardModels(events))
        } catch (t: Throwable) {
            // Any throwable from the lookup, the query or the mapping becomes a single
            // SetCardsError, and no card list is emitted.
            collector.emit(SetCardsError(t))
        }
    }

}

/**
 * The flow body of ChannelCardsViewModel's UpdateChannelId action: runs EventsMutateContinuation.
 * The continuation slot is always null and not used.
 */
internal class ChannelCardsBlock(
    private val request: ChannelCardsViewModel.ChannelCardsAction,
    private val viewModel: ChannelCardsViewModel,
    completion: Continuation<*>?,
) : suspend (FlowCollector<ChannelCardsViewModel.ChannelCardsMutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChannelCardsViewModel.ChannelCardsMutation>) {
        // The request must be an UpdateChannelId; any other action makes the cast throw before
        // anything is emitted.
        EventsMutateContinuation(request as ChannelCardsViewModel.ChannelCardsAction.UpdateChannelId, viewModel)(collector)
    }
}
