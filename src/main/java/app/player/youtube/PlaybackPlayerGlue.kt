/*
 * Drives a leanback transport control row for a YouTubePlaybackController with a single flag
 * cache, rebuilding the primary actions row directly inside onPlayStateChanged. Default primary
 * actions are stripped at creation, so only the flag-selected ones appear. Preparation and
 * play-state changes are forwarded to the fragment only when c is a PlaybackFragmentGlue.
 */
package app.player.youtube

import android.content.Context
import android.view.View
import androidx.leanback.widget.PlaybackControlsRow
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.PlaybackRowPresenter
import androidx.leanback.widget.PlaybackTransportRowPresenter
import androidx.leanback.media.PlaybackTransportControlGlue
import eu.obvano.tv.utils.ProviderManager
import androidx.leanback.media.PlayerAdapter

class PlaybackPlayerGlue<T : PlayerAdapter>(context: Context, controller: YouTubePlaybackController) : PlaybackTransportControlGlue<T>(context, controller as T) {
    // Cache so we don't send the same actions repeatedly.
    var lastControlFlags: Long = 0

    var playPauseAction: PlaybackControlsRow.PlayPauseAction? = null
    val fastForwardAction: PlaybackControlsRow.RewindAction
    val rewindAction: PlaybackControlsRow.FastForwardAction

    init {
        this.fastForwardAction = PlaybackControlsRow.RewindAction(context)
        this.rewindAction = PlaybackControlsRow.FastForwardAction(context)
    }

    /**
     * The parent handles the click first; then the class of the clicked action picks between d.a()
     * and d.l(), and any other action triggers neither.
     */
    override fun onActionClicked(action: Action) {
        super.onActionClicked(action)

        val isNext = action is PlaybackControlsRow.FastForwardAction
        if (isNext) d.a()
        else if (action is PlaybackControlsRow.RewindAction) d.l()
    }

    override fun onCreatePrimaryActions(primaryActionsAdapter: ArrayObjectAdapter) {
        super.onCreatePrimaryActions(primaryActionsAdapter)

        // Cache the reference for play/pause action.
        playPauseAction = if (primaryActionsAdapter.d() > 0) {
            primaryActionsAdapter.a(0) as PlaybackControlsRow.PlayPauseAction
        } else null

        // Clear all default actions.
        val items = primaryActionsAdapter.unmodifiableList<Action>().toMutableList()
        val count = items.size
        if (count != 0) {
            items.clear()
            // Set the adapter to notify changes.
            primaryActionsAdapter.clear()
        }
    }

    override fun onCreateRowPresenter(): PlaybackRowPresenter {

        // Reuses the parent's presenter, which must be a PlaybackTransportRowPresenter for the
        // cast to succeed, and sets g only when the provider state and its color are both
        // non-null.
        val rowAdapter = super.onCreateRowPresenter() as PlaybackTransportRowPresenter
        val state = ProviderManager.shared.providerFlow.value
        state?.color?.let {
            rowAdapter.g = it.toInt()
        }
        return rowAdapter
    }

    override fun onPlayCompleted() {
        (c as? PlaybackFragmentGlue)?.let { glue ->
            (glue.fragment.overlayPresenter)?.onSeekBackward()
        }
    }

    /**
     * After the parent's handling, the fragment receives d.f()'s result as its loading state;
     * nothing happens unless c is a PlaybackFragmentGlue.
     */
    override fun onPreparedStateChanged() {
        super.onPreparedStateChanged()
        (c as? PlaybackFragmentGlue)?.let { glue ->
            val isLoading = d.f()
            glue.fragment.setLoadingState(isLoading)
        }
    }

    override fun onPlayStateChanged() {
        onUpdateDuration()

        (c as? PlaybackFragmentGlue)?.let { glue ->
            val playing = d.g()
            glue.fragment.L()?.keepScreenOn = playing
            glue.fragment.overlayPresenter?.setLoading(playing)
        }

        // d.g() is read again at each step rather than once, so each check sees its value at that
        // moment.
        if (d.g()) {
            (c as? PlaybackFragmentGlue)?.let { glue ->
                glue.fragment.shutterView.visibility = View.GONE
            }

        } else {
            (c as? PlaybackFragmentGlue)?.let { glue ->
                glue.fragment.shutterView.visibility = View.VISIBLE
            }
        }
        // s is set from d.g(), the same value that picks the flags below.
        s = d.g()
        // Update controls
        val flags = if (d.g()) 7L else 0L
        if (lastControlFlags != flags) {
            // Add actions based on the flags.
            val actionsToShow = ArrayList<Action>()
            if ((flags and 1L) == 1L) {
                playPauseAction?.let { actionsToShow.add(it) }
            }
            if ((flags and 2L) == 2L) {
                actionsToShow.add(fastForwardAction)
            }
            if ((flags and 4L) == 4L) {
                actionsToShow.add(rewindAction)
            }


            // Update actions
            (controlsRow.primaryActionsAdapter as? ArrayObjectAdapter)?.setItems(actionsToShow, null)

            // Update cache
            lastControlFlags = flags
        }
    }
}
