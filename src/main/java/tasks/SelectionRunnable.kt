package tasks

import android.view.View
import app.tv.cards.NotificationCardView
import eu.obvano.tv.fragments.YouTubePlayerFragment

/**
 * Work posted after a selection or playing change. kind 4: the YouTube player's overlay follows
 * whether it plays; kind 5: a notification card shows its parts for the selection.
 */
class SelectionRunnable(private val kind: Int, private val target: Any, private val flag: Boolean) : Runnable {
    override fun run() {
        when (kind) {
            4 -> (target as YouTubePlayerFragment.PlaybackFragment).setControlsOverlayVisible(!flag)
            5 -> (target as NotificationCardView).updateViews(flag)
        }
    }
}
