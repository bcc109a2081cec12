/*
 * Turns each emitted playback target into local broadcasts: one carrying the channel id and one
 * carrying the event id, each sent only when that id is non-null.
 */
package app.tv.ui

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import eu.obvano.player.PlaybackTarget
import eu.obvano.player.channelId
import eu.obvano.player.eventId
import kotlinx.coroutines.flow.FlowCollector

class PlayerEventBroadcaster<T>(
    private val fragment: PlaybackScreenFragment,
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null value sends nothing; a value of any other type fails this cast.
        val target = value as PlaybackTarget?

        val cid = target?.channelId
        if (cid != null) {
            val intent = Intent("notification.channel_changed")
            intent.putExtra("channelId", cid)
            // requireContext throws if the fragment is no longer attached when a value arrives.
            LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(intent)
        }

        val eventId = target?.eventId

        // Independent of the channel check, so a target may trigger neither, one, or both
        // broadcasts.
        if (eventId != null) {
            val intent = Intent("notification.event_changed")
            intent.putExtra("eventId", eventId)
            LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(intent)
        }
    }
}
