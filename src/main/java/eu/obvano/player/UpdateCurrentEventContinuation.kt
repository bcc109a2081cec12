/*
 * Refreshes the guide event shown for a channel. It fetches the channel, finds the event at the
 * given date, pushes the event's start and duration into the time-shift control, and publishes a
 * Tv target with display metadata. The stream target is set only for Channel items; other item
 * types get null. On any failure except cancellation, the time-shift bounds and metadata are
 * cleared and a Tv target with only channel and download ids is published, whatever the item type.
 */
package eu.obvano.player

import timber.log.Timber as Logger
import app.model.ItemType
import app.player.PlaybackMetadata
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import util.toImageUrl

internal suspend fun PlayerSession.updateCurrentEvent(channelId: Long, date: Date?, timeShiftControl: TimeShiftControl, downloadId: String?)
{
    try
    {
        val channel = streamSource.fetchChannel(channelId)
        // A null date looks up the event at the current time.
        val event = guideRepository.findWithChannelIdAtDate(channelId, date ?: Date())
        timeShiftControl.setStartTime(event?.startTime)
        timeShiftControl.setDuration(event?.durationMillis());
        streamState.value = if (itemType == ItemType.Channel)
            PlaybackTarget.Tv(channelId, downloadId, event?.durationMillis(), event?.eventId, event?.startTime)
        else
            null
        errorState.value = PlaybackMetadata(
            event?.iconUrl.toImageUrl(),
            event?.text,
            channel.name)
    }
    catch (e: CancellationException)
    {
        throw e
    }
    catch (t: Throwable)
    {
        Logger.e(t, "Failed to update current event")
        timeShiftControl.setDuration(null)
        timeShiftControl.setStartTime(null)
        streamState.value = PlaybackTarget.Tv(channelId, downloadId, null, null, null)
        errorState.value = null
    }
}

/**
 * The coroutine block that runs updateCurrentEvent for a session, in the form a Java caller hands
 * to launch: a (scope, continuation) function. The completion argument is not used.
 */
class UpdateCurrentEventContinuation(
    private val session: PlayerSession,
    private val channelId: Long,
    private val date: Date?,
    private val timeShiftControl: TimeShiftControl,
    private val downloadId: String?,
    completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = {
            session.updateCurrentEvent(channelId, date, timeShiftControl, downloadId)
        }
        // Runs the block at once on the calling thread without dispatch, returning
        // COROUTINE_SUSPENDED if it suspends and its result otherwise.
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
