package app.tv.ui

import androidx.lifecycle.a

suspend fun PlaybackScreenFragment.playerBindUiCoroutine() {
    // streamState is collected into a broadcaster tied to this fragment, through
    // viewLifecycleOwner.
    viewLifecycleOwner.a {
        playerController.streamState.collect(PlayerEventBroadcaster(this@playerBindUiCoroutine))
    }
}
