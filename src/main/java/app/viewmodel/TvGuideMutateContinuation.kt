/*
 * Builds one window of the TV program guide and emits it as flow mutations. The window is up to 20
 * channels around the current one and a single calendar day of their events. The loading mutation
 * always goes out first. Then either SetData carries the guide data and four paging flags, or the
 * failure path emits SetError or Reset. Each event is marked playable and recordable against the
 * current time and the channel's offset and padding minutes.
 */
package app.viewmodel

import timber.log.Timber as Logger
import app.model.rows.ChannelCardModel
import app.model.rows.EventCardModel
import app.viewmodel.TimelineSplitter.splitIntoHourlySlots
import app.model.rows.TvGuideData
import app.viewmodel.ProgramGuideViewModel.Action
import app.viewmodel.ProgramGuideViewModel.Mutation
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector

internal class TvGuideMutateContinuation(
    val viewModel: TvGuideViewModel,
    val action: Action
) {
    /**
     * Reads the target date and the current channel from the action, which must be an
     * Action.ChangeDate, or the cast throws.
     */
    suspend operator fun invoke(collector: FlowCollector<Mutation>) {
        collector.emit(Mutation.SetLoadingMore)
        try {
            val vendor = viewModel.preferences.findWithCurrentId()
            val channels = viewModel.channelRepository.getChannels()
            // Look back as far as the largest channel offset, 2880 minutes when there are no channels
            val from = Calendar.getInstance().apply {
                add(
                    Calendar.MINUTE,
                    -(channels.map { channel -> channel.offsetMinutes }.maxOrNull() ?: 2880)
                )
            }.time
            val until = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 5) }.time
            // A given channel index wins over a channel id; without either the first channel is
            // used.
            val currentChannelId = (action as Action.ChangeDate).currentChannelIndex
                ?: action.currentChannelId?.let { currentChannel -> channels.indexOfFirst { it.id == currentChannel } }
                ?: 0
            val item = channels.getOrNull(currentChannelId)
            val channelId = item?.id
            // Window of channels around the current one
            val startChannelIndex = maxOf(0, currentChannelId - 10)
            // With 100 channels and index 25 the window is 15..34, with index 3 it is 0..19, and
            // with no channels it is empty.
            val endChannelIndex = minOf((startChannelIndex + 20) - 1, maxOf(0, channels.size - 1))
            val visibleChannels = channels.subList(startChannelIndex, minOf(endChannelIndex + 1, channels.size))
            val eventsStartDate = Calendar.getInstance().apply {
                setTime(action.date)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.time
            // The day ends at 23:59:59.000, so events are requested for the calendar day of
            // action.date only.
            val eventsEndDate = Calendar.getInstance().apply {
                setTime(action.date)
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
                set(Calendar.SECOND, 59)
                set(Calendar.MILLISECOND, 0)
            }.time
            val currentTime = System.currentTimeMillis()
            // When several events of the current channel cover the selected date, the last one
            // wins.
            var focusedInitially: Int? = null
            val events = viewModel.programRepository.storeEvents(
                visibleChannels.map { channel -> channel.id }, eventsStartDate, eventsEndDate
            )
                .mapValues { entry ->
                    entry.value.mapIndexed { index, event ->
                        val eventStart = event.eventStart
                        val eventEnd = event.eventEnd
                        // The event of the current channel running at the selected date gets the initial focus
                        if (channelId != null && event.channelId == channelId && eventStart.time <= action.date.time && action.date.time < eventEnd.time) {
                            focusedInitially = index
                        }
                        val currentChannelModel =
                            visibleChannels.first { event.channelId == it.id }
                        val channelOffsetAdjustedTime =
                            currentTime - TimeUnit.MINUTES.toMillis(currentChannelModel.offsetMinutes.toLong())
                        val recordOffsetAdjustedTime =
                            currentTime - TimeUnit.MINUTES.toMillis(currentChannelModel.paddingMinutes.toLong())
                        // With a 120 minute offset at 20:00, an event that started at 19:00 is
                        // playable and one that started at 17:30 is not.
                        val isPlayable =
                            channelOffsetAdjustedTime + 1 <= eventStart.time && eventStart.time < currentTime
                        // Recording also needs a positive padding, and the start must fall after
                        // both the offset limit and the padding limit.
                        val isRecordable =
                            currentChannelModel.isRecordingAllowed && currentChannelModel.paddingMinutes > 0 && channelOffsetAdjustedTime < eventStart.time && recordOffsetAdjustedTime < eventStart.time
                        // An event running right now counts as both playable and recordable,
                        // whatever the channel limits say.
                        EventCardModel(
                            event,
                            isPlayable || eventEnd.time > currentTime && eventStart.time <= currentTime,
                            isRecordable || eventEnd.time > currentTime && eventStart.time <= currentTime
                        )
                    }
                }
            // Any channel missing from the returned map has no events and gets no slots.
            val programs = splitIntoHourlySlots(events, eventsStartDate, eventsEndDate)
            // The free slots put before a channel's first program move its program indexes on.
            val data = TvGuideData(
                visibleChannels.map { ChannelCardModel(it, null, vendor.cardConfig) },
                programs,
                startChannelIndex,
                eventsStartDate,
                focusedInitially?.let { it + (programs[channelId] as List<*>).size - events.getValue(channelId!!).size },
                currentChannelId - startChannelIndex,
                endChannelIndex,
                eventsEndDate
            )
            // The flags tell whether more channels lie below the window, later days lie within the
            // 5 days ahead, channels lie above it, and earlier days lie within the look-back.
            collector.emit(
                Mutation.SetData(
                    data,
                    channels.size - 1 > endChannelIndex,
                    until.after(eventsEndDate),
                    startChannelIndex > 0,
                    from.before(eventsStartDate)
                )
            )
        } catch (e: Throwable) {
            Logger.d(e, "Failed to fetch data")
            // Without guide data yet, the error replaces the screen. Otherwise the existing data
            // is reset and the error is sent on the errors channel instead.
            if (viewModel.state.value.model == null) {
                collector.emit(Mutation.SetError(e))
            } else {
                collector.emit(Mutation.Reset)
                viewModel.errors.send(e)
            }
        }
    }
}
