package eu.obvano.player

import timber.log.Timber as Logger
import app.model.ItemType
import app.player.PlaybackMetadata
import java.util.Date

internal suspend fun PlayerSession.updateCurrentEvent(channelId: Long, date: Date?, timeShiftControl: TimeShiftControl, downloadId: String)
{
    try
    {
        val channel = streamSource.fetchChannel(channelId)
        // A null date means now. If no event matches, the start time, duration and event fields
        // below are all set to null.
        val event = guideRepository.findWithChannelIdAtDate(channelId, date ?: Date())
        timeShiftControl.setStartTime(event?.startTime)
        timeShiftControl.setDuration(event?.durationMillis());
        // Only channel items get a stream target. Any other item type clears it.
        streamState.value = if (itemType == ItemType.Channel)
            PlaybackTarget.Tv(channelId, downloadId, event?.durationMillis(), event?.eventId, event?.startTime)
        else
            null
        errorState.value = PlaybackMetadata(
            contentIconUrl = event?.iconUrl?.resolveImageUrl(),
            contentTitle = event?.text,
            contentText = channel.name)
    }
    catch (t: Throwable)
    {
        // Any failure, including the channel fetch, clears the time-shift bounds. The target keeps
        // the channel and download id but carries no event data.
        Logger.e(t, "Failed to update current event")
        timeShiftControl.setDuration(null)
        timeShiftControl.setStartTime(null)
        streamState.value = PlaybackTarget.Tv(channelId, downloadId, null, null, null)
        errorState.value = null
    }
}
