/*
 * Drives a leanback transport control row for a wrapped player adapter, choosing which primary and
 * secondary actions to show from bit masks derived from the adapter's prepared, ad and
 * supported-action state. Play-state callbacks recompute those masks and rebuild the rows only
 * when a mask changes, using the two cached flag fields. A custom row presenter routes key events
 * to this glue so Enter can be swallowed while controls are hidden, and draws title, subtitle and
 * icon from the glue itself. Completion and state changes are forwarded to the host fragment when
 * the host is a PlaybackFragmentGlue.
 */
package app.player.youtube

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.PlaybackControlsRow
import androidx.leanback.widget.AbstractDetailsDescriptionPresenter
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.PlaybackRowPresenter
import androidx.leanback.widget.PlaybackTransportRowPresenter
import androidx.leanback.widget.RowPresenter
import br.darkflix.darkflixplus.tv.R
import androidx.leanback.media.PlaybackTransportControlGlue
import eu.obvano.tv.utils.ProviderManager

open class PlaybackControlsGlue<T : BasePlayerAdapter<*>>(context: Context, adapter: WrappedPlayerAdapter) : PlaybackTransportControlGlue<T>(context, adapter as T) {
    // Cache so we don't send the same actions repeatedly.
    var lastPrimaryFlags: Long = 0
    /**
     * Starting both caches at 0 means an unprepared adapter, which yields flags 0, makes the first
     * update calls return without touching the action rows.
     */
    var lastSecondaryFlags: Long = 0

    /**
     * Captured from the default primary actions in onCreatePrimaryActions; stays null if the
     * parent created none, in which case bit 1 adds nothing to the row.
     */
    var playPauseAction: PlaybackControlsRow.PlayPauseAction? = null
    val fastForwardAction: PlaybackControlsRow.RewindAction
    val rewindAction: PlaybackControlsRow.FastForwardAction
    val skipNextAction: PlaybackControlsRow.SkipPreviousAction
    val skipPreviousAction: PlaybackControlsRow.SkipNextAction
    val repeatAction: PlaybackControlsRow.HighQualityAction
    val subtitleAction: ChangeAudioAction
    val closedCaptionsAction: PlaybackControlsRow.ClosedCaptioningAction
    val thumbsAction: SkipToLiveAction

    var iconDrawable: Drawable? = null

    init {
        // Hooks this glue into the adapter's callbacks through PlaybackListener; the unchecked
        // cast widens the type parameter to the form PlaybackListener takes.
        adapter.listener = PlaybackListener(this as PlaybackControlsGlue<BasePlayerAdapter<*>>)

        // Each action is created once here and reused; the update methods only choose which of
        // these instances to place in the rows.
        this.fastForwardAction = PlaybackControlsRow.RewindAction(context)
        this.rewindAction = PlaybackControlsRow.FastForwardAction(context)
        this.skipNextAction = PlaybackControlsRow.SkipPreviousAction(context)
        this.skipPreviousAction = PlaybackControlsRow.SkipNextAction(context)
        this.repeatAction = PlaybackControlsRow.HighQualityAction(context)
        this.subtitleAction = ChangeAudioAction(context)
        this.closedCaptionsAction = PlaybackControlsRow.ClosedCaptioningAction(context)
        this.thumbsAction = SkipToLiveAction(context)
    }

    /**
     * Play/pause clicks are dropped while bit 1 of getPrimaryFlags is clear, which with the base
     * flags means the adapter is not prepared (flags 0).
     */
    override fun onActionClicked(action: Action?) {
        if (action is PlaybackControlsRow.PlayPauseAction) {
            // Check if PlayPause is allowed.
            if ((getPrimaryFlags() and 1L) != 1L) {
                return
            }
        }

        super.onActionClicked(action)

        // After the parent handling, a FastForwardAction instance triggers fastForward() and a
        // RewindAction instance triggers rewind(); the check goes by the action's class, not by
        // which field holds it.
        val isNext = action is PlaybackControlsRow.FastForwardAction
        if (isNext) playerAdapter.fastForward()
        else if (action is PlaybackControlsRow.RewindAction) playerAdapter.rewind()
    }

    /**
     * Keeps the parent's first default action as the play/pause reference, then empties the
     * adapter so the row starts blank and updatePrimaryActions decides what is shown.
     */
    override fun onCreatePrimaryActions(primaryActionsAdapter: ArrayObjectAdapter) {
        super.onCreatePrimaryActions(primaryActionsAdapter)

        // Cache the reference for play/pause action.
        playPauseAction = if (primaryActionsAdapter.size() > 0) {
            // Index 0 must be a PlayPauseAction; any other action type there throws
            // ClassCastException.
            primaryActionsAdapter.get(0) as PlaybackControlsRow.PlayPauseAction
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


        val rowAdapter = object : PlaybackTransportRowPresenter() {
            override fun onBindRowViewHolder(viewHolder: RowPresenter.ViewHolder?, item: Any?) {
                super.onBindRowViewHolder(viewHolder, item)
                // Binding makes this glue the key listener so onKey can swallow Enter while
                // controls are hidden; unbinding clears it so a recycled view holder stops
                // referencing the glue.
                viewHolder?.onKeyListener = this@PlaybackControlsGlue
            }

            override fun onUnbindRowViewHolder(viewHolder: RowPresenter.ViewHolder) {
                super.onUnbindRowViewHolder(viewHolder)
                viewHolder.onKeyListener = null
            }


        }
        rowAdapter.setDescriptionPresenter(object : AbstractDetailsDescriptionPresenter() {

            override fun onBindDescription(vh: AbstractDetailsDescriptionPresenter.ViewHolder?, item: Any?) {
                // The bound item is the glue itself, so title, subtitle and iconDrawable are read
                // from it; any other item type leaves the views unchanged.
                if (item is PlaybackControlsGlue<*>) {
                    vh?.title?.let {
                        it.compoundDrawablePadding =
                                this@PlaybackControlsGlue.context.resources.getDimensionPixelSize(R.dimen.rating_icon_padding)
                        it.gravity = Gravity.CENTER
                        it.text = item.title


                        // The icon sits at the start edge with its intrinsic size, spaced from the
                        // text by rating_icon_padding; a null iconDrawable removes it.
                        it.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconDrawable,
                                null,
                                null,
                                null)
                    }
                    vh?.subtitle?.text = item.subtitle

                }
            }
        })

        // The provider state is read once when the presenter is built, so later changes to
        // providerFlow do not repaint it; a null state or color keeps the default progress color.
        val state = ProviderManager.shared.providerFlow.value
        state?.color?.let {
            rowAdapter.progressColor = it.toInt()
        }
        return rowAdapter
    }

    /**
     * Asks the fragment's overlay presenter to seek backward; nothing happens if the host is not a
     * PlaybackFragmentGlue or has no overlay presenter.
     */
    override fun onPlayCompleted() {
        (host as? PlaybackFragmentGlue)?.let { glue ->
            (glue.fragment.overlayPresenter)?.onSeekBackward()
        }
    }

    override fun onPlayStateChanged() {
        onUpdateDuration()

        // isPrepared, not whether media is actually running, serves as the playing signal for
        // screen-on, loading and shutter.
        val playing = playerAdapter.isPrepared
        (host as? PlaybackFragmentGlue)?.let { glue ->
            glue.fragment.view?.keepScreenOn = playing
            glue.fragment.overlayPresenter?.setLoading(playing)
        }

        if (!playing) {
            (host as? PlaybackFragmentGlue)?.let { glue ->
                glue.fragment.shutterView.visibility = View.VISIBLE
            }
        }

        // Seeking follows computePlaybackActive, so it is enabled only in the same state where
        // getPrimaryFlags returns 7.
        isSeekEnabled = computePlaybackActive()
        updatePrimaryActions()
        updateSecondaryActions()
    }

    /**
     * While the fragment's controls are hidden, Enter and numpad Enter are consumed before the
     * parent can act on them; other keys, or any key with controls visible, fall through to the
     * parent.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        (host as? PlaybackFragmentGlue)?.let { glue ->
            if (!glue.fragment.controlsVisible) {
                if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                    return true
                }
            }

        }
        return super.onKey(v, keyCode, event)
    }


    /**
     * Bit mask read by updatePrimaryActions and onActionClicked: 0 when unprepared, 1 (play/pause
     * only) during an ad, otherwise 7 (play/pause, fastForwardAction, rewindAction). Bits 8, 16
     * and 32 are never set by this base version, only by an override.
     */
    open fun getPrimaryFlags(): Long {
        if (!playerAdapter.isPrepared) return 0
        if (playerAdapter.isAdPlaying) {
            return 1
        }
        return 7
    }

    open fun computePlaybackActive(): Boolean {
        return playerAdapter.isPrepared && !playerAdapter.isAdPlaying
    }

    /**
     * Example: during an ad flags 1 gives just play/pause; once the ad ends flags 7 replaces the
     * row with play/pause, fastForwardAction and rewindAction. A repeated call with the same flags
     * returns early.
     */
    fun updatePrimaryActions() {
        val flags = getPrimaryFlags()
        if (lastPrimaryFlags == flags) {
            return
        }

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
        if ((flags and 8L) == 8L) {
            actionsToShow.add(skipNextAction)
        }
        if ((flags and 16L) == 16L) {
            actionsToShow.add(skipPreviousAction)
        }
        if ((flags and 32L) == 32L) {
            actionsToShow.add(thumbsAction)
        }

        (controlsRow.primaryActionsAdapter as? ArrayObjectAdapter)?.setItems(actionsToShow, null)

        lastPrimaryFlags = flags
    }

    /**
     * Secondary bits come straight from supportedActions: 1 adds repeatAction, 2 subtitleAction, 4
     * closedCaptionsAction, and higher bits are ignored. When unprepared the flags are forced to
     * 0, which empties the row unless the cache already holds 0.
     */
    fun updateSecondaryActions() {
        val flags = if (playerAdapter.isPrepared) playerAdapter.supportedActions else 0L

        if (lastSecondaryFlags == flags) {
            return
        }

        val actionsToShow = ArrayList<Action>()
        if ((flags and 1L) == 1L) {
            actionsToShow.add(repeatAction)
        }
        if ((flags and 2L) == 2L) {
            actionsToShow.add(subtitleAction)
        }
        if ((flags and 4L) == 4L) {
            actionsToShow.add(closedCaptionsAction)
        }

        (controlsRow.secondaryActionsAdapter as? ArrayObjectAdapter)?.setItems(actionsToShow, null)

        lastSecondaryFlags = flags
    }
}
