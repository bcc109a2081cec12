/*
 * Watches the player status while the view is STARTED, showing hints on a playing state and
 * navigating to the PIN screen for the profile when a PIN is required. The class wraps that
 * extension as a suspend function of a scope.
 */
package app.tv.ui

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.navigation.pinDirections
import eu.obvano.player.PlayerState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal suspend fun PlayerFragment.PlayerBindUi() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        playerController.statusState.collect {
            when (it) {
                is PlayerState.PlayingState -> {
                    // Hints show only on a playing state that arrives while autoStartPlayback is
                    // set and the greeting is hidden; clearing the flag stops later playing states
                    // from showing them again.
                    if (!autoStartPlayback || playbackFragment.greetingTextView.isVisible) return@collect

                    autoStartPlayback = false
                    playbackFragment.showHints()
                }

                is PlayerState.PinRequiredState -> {
                    navController.navigate(pinDirections(it.profile, pinProtected = true))
                }

                else -> Unit
            }
        }
    }
}

/** The player screen's view-scope job that follows the player status (hints, PIN prompt). */
class PlayerBindUi(
    private val fragment: PlaybackScreenFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = fragment.PlayerBindUi()
}
