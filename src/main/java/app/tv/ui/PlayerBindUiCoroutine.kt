package app.tv.ui

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle

suspend fun PlaybackScreenFragment.playerBindUiCoroutine() {
    // streamState is collected into a broadcaster tied to this fragment, through
    // viewLifecycleOwner.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        playerController.streamState.collect(PlayerEventBroadcaster(this@playerBindUiCoroutine))
    }
}
