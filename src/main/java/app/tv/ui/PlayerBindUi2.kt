package app.tv.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The player screen's third view-scope job: shows incoming notifications and leaves the player on
 * cache events, as bindUi does.
 */
class PlayerBindUi2(
    private val fragment: PlaybackScreenFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = fragment.bindUi()
}
