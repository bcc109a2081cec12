package app.viewmodel

import app.model.rows.EventCardModel
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class EventsMutateContinuation(
    private val request: EventsRequest.EventsRequestDuration,
    private val repository: EventsViewModel,
) {

    suspend operator fun invoke(
        collector: FlowCollector<EventsResult>,
    ) {
        val channelId = request.channelId
        // The channel id and hidden progress go out first, so the empty and error paths also carry
        // them.
        collector.emit(SetChannelId(channelId))
        collector.emit(HideProgress)
        try {

            // no channel selected: show an empty list
            if (channelId <= 0L) {
                collector.emit(SetCardModels(emptyList()))
                return
            }

            val channel = repository.channelRepository.findChannel(channelId)

            val currentTimeMillis = System.currentTimeMillis()
            val pastMillis = currentTimeMillis - TimeUnit.MINUTES.toMillis(channel.pastMinutes.toLong())
            val recordingMillis = currentTimeMillis - TimeUnit.MINUTES.toMillis(channel.recordingMinutes.toLong())

            // The query window runs from pastMinutes ago to five days ahead.
            val from = Calendar.getInstance().apply { add(Calendar.MINUTE, -channel.pastMinutes) }.time
            val to = Calendar.getInstance().apply { add(Calendar.DATE, 5) }.time

            val events = withContext(repository.eventRepository.ioDispatcher) {
                repository.eventRepository.findEventsBetweenDates(channel.id, from, to)
            }.map {
                EventCardModel(
                    event = it,
                    isPlayable = pastMillis + 1 <= it.startDate.time && it.startDate.time < currentTimeMillis,
                    isRecordable = channel.isRecordingEnabled
                            && channel.recordingMinutes > 0
                            && pastMillis < it.startDate.time && recordingMillis < it.startDate.time
                )
            }
            collector.emit(SetCardModels(events))
        } catch (t: Throwable) {
            collector.emit(SetCardsError(t))
        }
    }

}
