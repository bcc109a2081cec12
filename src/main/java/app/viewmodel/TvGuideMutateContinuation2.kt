/*
 * Loads the next page of channels for the TV guide and emits mutations for it. It first emits
 * SetLoadingMore, then either SetData or an error mutation; SetData carries the channel cards, the
 * events split into hourly slots, and the edge flags. Each page widens the current channel window
 * by 20, clamped to the channel count, and fetches events for the current time range. The edge
 * flags compare that range with a past limit set by the longest catch-up window and a future limit
 * five days ahead.
 */
package app.viewmodel

import app.model.rows.ChannelCardModel
import app.model.rows.EventCardModel
import app.model.rows.TvGuideData
import kotlinx.coroutines.flow.FlowCollector
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.min
import timber.log.Timber

private suspend fun TvGuideViewModel.mutateTvGuide(
    collector: FlowCollector<TvGuideViewModel.Mutation>
) {
    collector.emit(TvGuideViewModel.Mutation.SetLoadingMore)
    try {
        val vendor = preferences.findWithCurrentId()
        val channels = channelRepository.fetchChannels()
        var maxTimeCalendar = Calendar.getInstance().apply {
            // The past limit goes back by the longest catch-up window among the channels; with no
            // channels it falls back to 2880 minutes.
            add(Calendar.MINUTE, -(channels.map { it.catchupMinutes }.maxOrNull() ?: 2880))
        }
        val pastLimit = maxTimeCalendar.time
        maxTimeCalendar = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, 5)
        }
        val currentLimit = maxTimeCalendar.time
        // The !! needs a model to exist already. If it is null, the exception is caught below and
        // turns into SetError, because the model is still null there.
        val currentState = state.model.value!!
        val offset = currentState.channelOffset
        // For example, channelLimit 40 with 50 channels gives min(60, 50) = 50, so the window
        // reaches the last channel and isRightEdge is false.
        val limit = min(currentState.channelLimit + 20, channels.size)
        val fetchedChannels = channels.subList(offset, limit)
        val startAt = currentState.startAt
        val endAt = currentState.endAt
        val time = System.currentTimeMillis()
        val eventsForChannels =
            programRepository.storeEvents(fetchedChannels.map { it.id }, startAt, endAt)
        val result = eventsForChannels.mapValues { (_, value) ->
            value.map { event ->
                val channel = fetchedChannels.first { it.id == event.channelId }
                val startTime = event.startTime
                val catchupStart = time - TimeUnit.MINUTES.toMillis(channel.catchupMinutes.toLong())
                val timerStart = time - TimeUnit.MINUTES.toMillis(channel.timerWindowMinutes.toLong())
                // Catch-up needs a start after the catch-up window opened and before now; live
                // means now lies in [start, end). For example, with a 60-minute catch-up at 12:00,
                // an event that started at 11:30 is in catch-up.
                val isInCatchup = catchupStart + 1L <= startTime.time && startTime.time < time
                val isLive = time < event.endTime.time && startTime.time <= time
                // A timer needs the channel to allow timers, a positive timer window, and a start
                // after both window starts; a live event can always get a timer.
                val isTimerAllowed = channel.timersEnabled && channel.timerWindowMinutes > 0 &&
                    catchupStart < startTime.time && timerStart < startTime.time
                EventCardModel(
                    event = event,
                    canPlayEvent = isInCatchup || isLive,
                    canCreateTimer = isTimerAllowed || isLive
                )
            }
        }
        val events = TimelineSplitter.splitIntoHourlySlots(
          eventsForChannels = result,
          startAt = startAt,
          endAt = endAt
        )
        val channelCards = fetchedChannels.map {
            ChannelCardModel(it, null, vendor.timelineDevice)
        }

        val guideData =
            TvGuideData(
                channelCards,
                events,
                offset,
                startAt,
                null,
                null,
                limit,
                endAt
            )
        collector.emit(
            TvGuideViewModel.Mutation.SetData(
                data = guideData,
                isRightEdge = channels.size > limit,
                hasFutureData = currentLimit.after(endAt),
                isLeftEdge = offset > 0,
                hasPastData = pastLimit.before(startAt)
            )
        )
    } catch (throwable: Throwable) {
        Timber.e(throwable, "Failed to fetch data")

        // With no data yet, the error becomes the screen's state. Otherwise Reset is emitted and
        // the throwable goes to errorChannel instead.
        if (state.model.value == null) {
            collector.emit(TvGuideViewModel.Mutation.SetError(throwable))
            return
        }

        collector.emit(TvGuideViewModel.Mutation.Reset)
        errorChannel.send(throwable)
    }
}
