/*
 * Routes key events from several TV screens through one View.OnKeyListener. The kind value picks a
 * branch, and that branch casts owner to the matching screen type, so a mismatched pair throws a
 * ClassCastException on the first key. Each branch either consumes the event by returning true or
 * returns false so default focus handling goes on. Branches act only through the owner: they
 * launch coroutine blocks in its view lifecycle scope, post its runnables on its handler or view,
 * navigate its nav controller, or update the digit buffer held by its timer handler.
 */
package app.tv.ui

import android.os.Build
import android.os.Message
import android.view.KeyEvent
import android.view.View
import app.player.PlaybackNextItem
import app.player.PlaybackPreviousItem
import app.tv.RetryScheduler
import app.tv.cards.NotificationCardView
import kotlinx.coroutines.launch
import eu.obvano.player.PlaybackTarget
import eu.obvano.player.channelId
import eu.obvano.player.eventId
import eu.obvano.tv.fragments.ChannelsFragment
import eu.obvano.tv.fragments.TvChannelsFragment
import eu.obvano.tv.fragments.TvEventsFragment
import eu.obvano.tv.views.TvGuideRecyclerView
import androidx.lifecycle.lifecycleScope
import java.util.Date

/**
 * Key listener shared by several screens; [kind] selects which screen's handling applies to [owner].
 */
class KeyEventDispatcher(
    val owner: Any,
    val kind: Int
) : View.OnKeyListener {

    /**
     * Kinds 0 to 5 cast owner to the PIN, channels, playback, TV channels, TV events and guide
     * screen types in that order. Any other value treats owner as a NotificationCardView and
     * passes the key to its dismiss handler.
     */
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        when (kind) {
            0 -> {
                val fragment = owner as BasePinFragment
                // Only key-down events are handled, so each press enters one digit; the matching
                // key-up returns false.
                if (event.action != KeyEvent.ACTION_DOWN) return false
                when (keyCode) {
                    // Top-row and numeric-keypad digits produce the same string, so both kinds of
                    // keypad feed the PIN the same way.
                    KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_NUMPAD_0 -> fragment.onDigitEntered("0")
                    KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_NUMPAD_1 -> fragment.onDigitEntered("1")
                    KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_NUMPAD_2 -> fragment.onDigitEntered("2")
                    KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_NUMPAD_3 -> fragment.onDigitEntered("3")
                    KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_NUMPAD_4 -> fragment.onDigitEntered("4")
                    KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_NUMPAD_5 -> fragment.onDigitEntered("5")
                    KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_NUMPAD_6 -> fragment.onDigitEntered("6")
                    KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_NUMPAD_7 -> fragment.onDigitEntered("7")
                    KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_NUMPAD_8 -> fragment.onDigitEntered("8")
                    KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_NUMPAD_9 -> fragment.onDigitEntered("9")
                    else -> return false
                }
                // Any other key takes the else branch above and returns false, which leaves
                // navigation keys to default handling.
                return true
            }
            1 -> {
                val fragment = owner as ChannelsFragment
                // With no selected channel, every key returns false, up events included, so the
                // list keeps its normal navigation until a channel is chosen.
                val channelId = fragment.selectedChannelId ?: return false
                if (event.action != KeyEvent.ACTION_DOWN) return false
                val refreshRunnable = fragment.refreshRunnable
                when (keyCode) {
                    // Each direction launches its own block in the view lifecycle scope, which
                    // cancels the block once the view is destroyed. The key is consumed at once,
                    // before the block runs.
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        fragment.viewLifecycleOwner.lifecycleScope.launch(block = ChannelsFragment.SendChannelKeyMinusFive(fragment, channelId, null))
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        fragment.viewLifecycleOwner.lifecycleScope.launch(block = ChannelsFragment.SendChannelKeyPlusOne(fragment, channelId, null))
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        fragment.viewLifecycleOwner.lifecycleScope.launch(block = ChannelsFragment.SendChannelKeyMinusOne(fragment, channelId, null))
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        fragment.viewLifecycleOwner.lifecycleScope.launch(block = ChannelsFragment.SendChannelKeyPlusFive(fragment, channelId, null))
                        return true
                    }
                    // Back and center end selection mode the same way. After launching their
                    // block, they post refreshRunnable to run 60000 ms later and clear the
                    // selected channel, so later keys hit the early return above.
                    KeyEvent.KEYCODE_BACK -> {
                        fragment.viewLifecycleOwner.lifecycleScope.launch(block = ChannelsFragment.SendFavoriteRefresh(fragment, null))
                        fragment.getHandler().postDelayed(refreshRunnable, 60000L)
                        fragment.setSelectedChannel(null)
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_CENTER -> {
                        fragment.viewLifecycleOwner.lifecycleScope.launch(block = ChannelsFragment.SendChannelSelectKey(fragment, null))
                        fragment.getHandler().postDelayed(refreshRunnable, 60000L)
                        fragment.setSelectedChannel(null)
                        return true
                    }
                    else -> return false
                }
            }
            2 -> {
                val fragment = owner as PlaybackScreenFragment
                // Every event that reaches this branch, up or down and of any key, hides the
                // greeting text and reschedules the playback timeout before any other check.
                fragment.playbackFragment.getGreetingTextView().setVisibility(View.GONE)
                fragment.schedulePlaybackTimeout()
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // Up moves focus to the ad info button whenever it is visible, and this takes
                    // precedence over the guide navigation below.
                    if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP && fragment.playbackFragment.getAdInfoButton().visibility == View.VISIBLE) {
                        fragment.playbackFragment.getAdInfoButton().requestFocus()
                        return true
                    }
                    if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN && fragment.playbackFragment.getAdInfoButton().hasFocus()) {
                        // Below API level 26, down only moves focus to the ad view group; from 26
                        // on, the player adapter is prepared first.
                        if (Build.VERSION.SDK_INT < 26) {
                            fragment.playbackFragment.getAdViewGroup().requestFocus()
                            return true
                        }
                        fragment.playerController.playerAdapter.prepare()
                        // The event is consumed whether or not focus had to move.
                        if (!fragment.playbackFragment.getAdViewGroup().hasFocus()) {
                            fragment.playbackFragment.getAdViewGroup().requestFocus()
                            return true
                        }
                        return true
                    }
                }
                // Navigation keys only act while the hints are shown or the empty destination is active.
                if (fragment.playbackFragment.getHintsView().visibility != View.VISIBLE &&
                    !(fragment.playbackFragment.E && fragment.navController.currentDestination?.route == "empty")
                ) {
                    // Returning false here leaves the key, digits and the listed key codes
                    // included, to default handling.
                    return false
                }
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN -> {
                        // Directional keys navigate only on key-down, only while D is false and
                        // only when the current route is "empty". When the hints are showing on
                        // another route, they return false.
                        if (fragment.playbackFragment.D || event.action != KeyEvent.ACTION_DOWN || fragment.navController.currentDestination?.route != "empty") return false
                        fragment.playbackFragment.hideHintsIfShown()
                        // The current stream state is read as a nullable PlaybackTarget; when
                        // there is none, up and left fall back to channel id 0.
                        val currentItem = fragment.playerController.streamState.value as PlaybackTarget?
                        when (event.keyCode) {
                            // For example, with no current item the route becomes
                            // tv_guide?channel_id=0&date= followed by the current epoch
                            // milliseconds. A Tv target uses its eventStart time instead.
                            KeyEvent.KEYCODE_DPAD_UP -> fragment.navController.navigate("tv_guide?channel_id=${currentItem?.channelId() ?: 0L}&date=${((currentItem as? PlaybackTarget.Tv)?.eventStart ?: Date()).time}")
                            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                                // Right navigates only when the target has a channel id, yet the
                                // key is still consumed when it has none; the event id falls back
                                // to 0.
                                if (currentItem != null && currentItem.channelId() != null) {
                                    val channelId = currentItem.channelId() ?: 0L
                                    val eventId = currentItem.eventId() ?: 0L
                                    fragment.navController.navigate("tv_events?channel_id=$channelId&event_id=$eventId")
                                }
                            }
                            KeyEvent.KEYCODE_DPAD_LEFT -> fragment.navController.navigate("tv_channels?channel_id=${currentItem?.channelId() ?: 0L}")
                            else -> return false
                        }
                        return true
                    }
                    // These three key codes start the next-item job, and the three in the
                    // following branch start the previous-item job, both on key-down only.
                    166, 87, 92 -> {
                        if (event.action != KeyEvent.ACTION_DOWN) return false
                        // Any running play-item job is cancelled before the new one is stored in
                        // currentPlayItem. With no target or no channel id, the old job is still
                        // cancelled and the key is consumed.
                        fragment.playerController.currentPlayItem?.cancel(null)
                        (fragment.playerController.streamState.value as PlaybackTarget?)?.let { state ->
                            state.channelId()?.let { channelId ->
                                fragment.playerController.currentPlayItem = fragment.playerController.jobScope.launch(fragment.playerController.scope, block = PlaybackNextItem(fragment.playerController, channelId, null))
                            }
                        }
                        return true
                    }
                    167, 88, 93 -> {
                        if (event.action != KeyEvent.ACTION_DOWN) return false
                        fragment.playerController.currentPlayItem?.cancel(null)
                        (fragment.playerController.streamState.value as PlaybackTarget?)?.let { state ->
                            state.channelId()?.let { channelId ->
                                fragment.playerController.currentPlayItem = fragment.playerController.jobScope.launch(fragment.playerController.scope, block = PlaybackPreviousItem(fragment.playerController, channelId))
                            }
                        }
                        return true
                    }
                    else -> {
                        if (event.action != KeyEvent.ACTION_DOWN) return false
                        // Digits build up a channel number that is committed after a delay or once three digits are entered.
                        when (event.keyCode) {
                            KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3,
                            KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7,
                            KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_9 -> {
                                // retryCount in this handler holds the number typed so far, and
                                // lastRetryTime gates when typing may start again.
                                val handler = fragment.timerHandlerLazy.value as RetryScheduler
                                // Digits return false within 1000 ms of lastRetryTime, and also
                                // once retryCount already has three characters.
                                if (event.action == KeyEvent.ACTION_DOWN && System.currentTimeMillis() - handler.lastRetryTime >= 1000L && handler.retryCount.toString().length < 3) {
                                    val digit = when (event.keyCode) {
                                        KeyEvent.KEYCODE_0 -> 0
                                        KeyEvent.KEYCODE_1 -> 1
                                        KeyEvent.KEYCODE_2 -> 2
                                        KeyEvent.KEYCODE_3 -> 3
                                        KeyEvent.KEYCODE_4 -> 4
                                        KeyEvent.KEYCODE_5 -> 5
                                        KeyEvent.KEYCODE_6 -> 6
                                        KeyEvent.KEYCODE_7 -> 7
                                        KeyEvent.KEYCODE_8 -> 8
                                        KeyEvent.KEYCODE_9 -> 9
                                        else -> null
                                    }
                                    if (digit != null) {
                                        // A leading zero leaves retryCount at 0 but still restarts
                                        // the timer below. Any other digit is appended as text: 5
                                        // then 2 gives 52, then 7 gives 527. The listener receives
                                        // each intermediate value.
                                        if (handler.retryCount < 1) {
                                            if (digit > 0) {
                                                handler.retryCount = digit
                                                handler.listener?.onRetry(digit)
                                            }
                                        } else {
                                            val newValue = "${handler.retryCount}$digit".toInt()
                                            handler.retryCount = newValue
                                            handler.listener?.onRetry(newValue)
                                        }
                                        // The pending message 1 is removed first, so each digit
                                        // restarts the wait. With fewer than three characters the
                                        // message is delayed by retryDelayMillis; with three, as
                                        // with 527, it is sent at once.
                                        handler.getHandler().removeMessages(1)
                                        if (handler.retryCount.toString().length < 3) {
                                            handler.getHandler().sendMessageDelayed(Message.obtain(handler.getHandler(), 1), handler.retryDelayMillis)
                                        } else {
                                            handler.getHandler().sendMessage(Message.obtain(handler.getHandler(), 1))
                                        }
                                        return true
                                    }
                                }
                            }
                        }
                        // Non-digit keys and digits that were ignored return false.
                        return false
                    }
                }
            }
            3 -> {
                val fragment = owner as TvChannelsFragment
                // Each key-up restarts the hide timer: it removes the pending hideMenuRunnable and
                // posts it again autoHideIntervalMs later, so the menu stays up while keys keep
                // arriving. Nothing is scheduled when the fragment has no view, and the event is
                // never consumed.
                if (event.action == KeyEvent.ACTION_UP) {
                    fragment.view?.let { view ->
                        view.removeCallbacks(fragment.hideMenuRunnable)
                        view.postDelayed(fragment.hideMenuRunnable, fragment.autoHideIntervalMs)
                    }
                }
                return false
            }
            4 -> {
                val fragment = owner as TvEventsFragment
                // Uses the same timer restart as the channels branch, with hideRunnable and
                // hideIntervalMs.
                if (event.action == KeyEvent.ACTION_UP) {
                    fragment.view?.let { view ->
                        view.removeCallbacks(fragment.hideRunnable)
                        view.postDelayed(fragment.hideRunnable, fragment.hideIntervalMs)
                    }
                }
                return false
            }
            5 -> {
                val fragment = owner as TvGuideFragment
                // On back key-down, the focused child's row and item are saved and autoScroll is
                // turned off. The child's layout params must be TvGuideRecyclerView.LayoutParams,
                // and the event still returns false so back is handled normally.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                    fragment.getBinding().guideRecyclerView.getFocusedChild()?.let { child ->
                        val params = child.layoutParams as TvGuideRecyclerView.LayoutParams
                        fragment.focusedRow = params.row
                        fragment.focusedColumn = params.item
                        fragment.autoScroll = false
                    }
                }
                return false
            }
            else -> return NotificationCardView.onDismissKey(owner as NotificationCardView, keyCode, event)
        }
    }
}
