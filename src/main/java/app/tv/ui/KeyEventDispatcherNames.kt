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
 * BasePlayerFragment.overlayOnUserInteraction (the show-or-hide-on-user-interaction flag, which the
 * destination listener sets to "the route is empty"); not the auto-hide flag, which the controls
 * glue clears when it attaches before playback starts
 */
internal val BasePlayerFragment.E: Boolean
    get() = overlayOnUserInteraction

/** PlaybackSupportFragment.isControlsOverlayVisible() (its control-visible flag) */
internal val PlaybackSupportFragment.D: Boolean
    get() = isControlsOverlayVisible
