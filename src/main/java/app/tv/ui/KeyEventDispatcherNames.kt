package app.tv.ui

import android.os.Handler
import android.widget.Button
import android.widget.TextView
import androidx.leanback.app.PlaybackSupportFragment
import eu.obvano.tv.fragments.ChannelsFragment

// Kotlin properties of the screens under the getter names the shared key listener
// (KeyEventDispatcher) calls them by.

/** ChannelsFragment.handler */
internal fun ChannelsFragment.getHandler(): Handler = handler

/** BasePlayerFragment.greetingTextView */
internal fun BasePlayerFragment.getGreetingTextView(): TextView = greetingTextView

/** BasePlayerFragment.adInfoButton */
internal fun BasePlayerFragment.getAdInfoButton(): Button = adInfoButton

/**
 * PlaybackSupportFragment.isControlsOverlayAutoHideEnabled() (its fading-enabled flag, which the
 * destination listener sets to "the route is empty")
 */
internal val PlaybackSupportFragment.E: Boolean
    get() = isControlsOverlayAutoHideEnabled

/** PlaybackSupportFragment.isControlsOverlayVisible() (its control-visible flag) */
internal val PlaybackSupportFragment.D: Boolean
    get() = isControlsOverlayVisible
