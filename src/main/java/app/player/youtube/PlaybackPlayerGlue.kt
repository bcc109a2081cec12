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
    val fastForwardAction: PlaybackControlsRow.g_2
    val rewindAction: PlaybackControlsRow.b_2

    init {
        this.fastForwardAction = PlaybackControlsRow.g_2(context)
        this.rewindAction = PlaybackControlsRow.b_2(context)
    }

    /**
     * Play/pause is always forwarded to o() with no flag check; b_2 then calls d.a(), g_2 calls
     * d.l().
     */
    override fun a(action: Action) {
        o(action, null)

        val isNext = action is PlaybackControlsRow.b_2
        if (isNext) d.a()
        else if (action is PlaybackControlsRow.g_2) d.l()
    }

    override fun e(primaryActionsAdapter: ArrayObjectAdapter) {
        super.e(primaryActionsAdapter)

        // Cache the reference for play/pause action.
        playPauseAction = if (primaryActionsAdapter.d() > 0) {
            primaryActionsAdapter.a(0) as PlaybackControlsRow.PlayPauseAction
        } else null

        // Clear all default actions.
        val items = primaryActionsAdapter.c
        val count = items.size
        if (count != 0) {
            items.clear()
            // Set the adapter to notify changes.
            primaryActionsAdapter.a.f(0, count)
        }
    }

    override fun f(): PlaybackRowPresenter {

        // Keeps the base presenter and only recolours it; the cast throws if super.f() returns
        // another type.
        val rowAdapter = super.f() as PlaybackTransportRowPresenter
        val state = ProviderManager.shared.providerFlow.value
        state?.color?.let {
            rowAdapter.g = it.toInt()
            rowAdapter.h = true
        }
        return rowAdapter
    }

    override fun g() {
        (c as? PlaybackFragmentGlue)?.let { glue ->
            (glue.fragment.overlayPresenter)?.onSeekBackward()
        }
    }

    override fun h() {
        super.h()
        (c as? PlaybackFragmentGlue)?.let { glue ->
            val isLoading = d.f()
            glue.fragment.setLoadingState(isLoading)
        }
    }

    override fun i() {
        j()

        (c as? PlaybackFragmentGlue)?.let { glue ->
            val playing = d.g()
            glue.fragment.L()?.keepScreenOn = playing
            glue.fragment.overlayPresenter?.setLoading(playing)
        }

        // The shutter is hidden while d.g() holds and shown otherwise.
        if (d.g()) {
            (c as? PlaybackFragmentGlue)?.let { glue ->
                glue.fragment.shutterView.visibility = View.GONE
            }

        } else {
            (c as? PlaybackFragmentGlue)?.let { glue ->
                glue.fragment.shutterView.visibility = View.VISIBLE
            }
        }
        // s is true whenever d.g() holds, whether playing or paused.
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
            (e.f as? ArrayObjectAdapter)?.e(actionsToShow, null)

            // Update cache
            lastControlFlags = flags
        }
    }
}
