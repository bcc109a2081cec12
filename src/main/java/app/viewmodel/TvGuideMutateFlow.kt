/*
 * Emits a loading mutation, then rebuilds the program guide from the current state's channel index
 * range and time window. It fetches events for those channels, marks each event as
 * notify-clickable or play-clickable relative to now, groups the events into hourly slots and
 * emits SetData with four paging flags. On any failure it emits SetError when no model exists yet;
 * otherwise it emits Reset and sends the error to the errors channel.
 */
package app.viewmodel

import app.viewmodel.TimelineSplitter as ProgramGrouping
import app.model.rows.TvGuideData
import app.model.rows.ChannelCardModel
import app.model.rows.EventCardModel
import timber.log.Timber as Logger
import kotlinx.coroutines.flow.FlowCollector
import java.util.Calendar
import java.util.concurrent.TimeUnit

class TvGuideMutateFlow(private val viewModel: ProgramGuideViewModel) {

    suspend fun mutate(collector: FlowCollector<ProgramGuideViewModel.Mutation>) {
        collector.emit(ProgramGuideViewModel.Mutation.SetLoadingMore)
        try {
            val pref = viewModel.preferences.findWithCurrentId()
            val channels = viewModel.channelRepository.getChannels()
            val minLoadedDate = Calendar.getInstance().let {
                // The earliest loadable time is now minus the largest channel timeshift in
                // minutes, or minus 2880 minutes when there are no channels; timeshifts of 60 and
                // 1440 give now minus 1440 minutes.
                it.add(Calendar.MINUTE, - (channels.map { it.timeshift }.maxOrNull() ?: 2880))
                it.time
            }
            val maxLoadedDate = Calendar.getInstance().let {
                it.add(Calendar.DAY_OF_MONTH, 5)
                it.time
            }

            // Throws when no model exists yet; the catch block then finds the model still null and
            // emits SetError.
            val currentState = viewModel.getState().model.value!!
            // Extends the range 20 channels upward and clamps it at 0, so 35 becomes 15 and 12
            // becomes 0; subList throws if toIndex is past the channel count.
            val fromIndex = maxOf(0, currentState.fromIndex - 20)
            val toIndex = currentState.toIndex
            val visibleChannels = channels.subList(fromIndex, toIndex)
            val fromTime = currentState.fromTime
            val toTime = currentState.toTime

            val currentTime = System.currentTimeMillis()
            val eventsResponse = viewModel.programRepository.storeEvents(
                ArrayList(visibleChannels.map { it.id }),
                fromTime,
                toTime
            )
            val day = eventsResponse.mapValues {
                it.value.map {
                    // first throws if an event's channel is not among the visible channels.
                    val channel = visibleChannels.first { ch -> ch.id == it.channelId }
                    val chMin = currentTime - TimeUnit.MINUTES.toMillis(channel.timeshift.toLong())
                    val chMinArchive = currentTime - TimeUnit.MINUTES.toMillis(channel.catchupMinutes.toLong())
                    // Because && binds tighter than ||, playClickable holds when all the catch-up
                    // checks pass or when the event is airing now, so a live event is playable
                    // even when catchupMinutes is 0.
                    EventCardModel(
                        it,
                        notifyClickable = chMin + 1 <= it.start.time && it.start.time < currentTime || (currentTime < it.end.time &&
                                it.start.time <= currentTime),
                        playClickable = (channel.catchupEnabled && channel.catchupMinutes > 0 &&
                                (chMin < it.start.time && chMinArchive < it.start.time) ||
                                (currentTime < it.end.time &&
                                        it.start.time <= currentTime))
                    )
                }
            }
            val programsGrouped = ProgramGrouping.splitIntoHourlySlots(LinkedHashMap(day), fromTime, toTime)
            // The flags mean, in order: more channels exist after toIndex, the window ends before
            // the 5-day limit, more channels exist before fromIndex, and the window starts after
            // the earliest loadable time.
            collector.emit(
                ProgramGuideViewModel.Mutation.SetData(
                    TvGuideData(
                        fromIndex = fromIndex,
                        toIndex = toIndex,
                        fromTime = fromTime,
                        toTime = toTime,
                        programs = programsGrouped,
                        channels = visibleChannels.map { ChannelCardModel(it, null, pref.cardConfig) }
                    ),
                    channels.size - 1 > toIndex,
                    maxLoadedDate.after(toTime),
                    fromIndex > 0,
                    minLoadedDate.before(fromTime)
                )
            )
        } catch (th: Throwable) {
            Logger.d(th, "Failed to fetch data")
            if (viewModel.getState().model.value == null)
                collector.emit(ProgramGuideViewModel.Mutation.SetError(th))
            else {
                collector.emit(ProgramGuideViewModel.Mutation.Reset)
                viewModel.errors.send(th)
            }


        }
    }
}
