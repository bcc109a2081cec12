/*
 * Collects the controller's stream state into a PlayerEventBroadcaster while the view lifecycle is
 * at least STARTED. repeatOnLifecycle cancels the collection on stop and starts a fresh one on
 * each start, and only returns once the view lifecycle is destroyed.
 */
package app.tv.ui

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun PlaybackScreenFragment.playerBindUiCoroutine() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        playerController.streamState.collect(PlayerEventBroadcaster(this@playerBindUiCoroutine))
    }
}

/** The player screen's view-scope job that broadcasts the playing channel and event. */
class PlayerBindUiCoroutine(
    private val fragment: PlaybackScreenFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is not used; the call only runs the fragment's collecting loop.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.playerBindUiCoroutine()
}
