package app.tv.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Binds the supported-decoders screen to its view model, in the form its fragment launches. */
class ViewModelCollectBlock(
    private val fragment: ViewModelBoundFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = bindDecodersUi(fragment)
}
