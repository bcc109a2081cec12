package app.tv.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine LoginFacebookFragment launches on its view: runs the state binding
 * (BindUiCoroutine). The continuation slot is always null and not used.
 */
internal class BindUiCoroutine(
    private val fragment: LoginFacebookFragment,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.BindUiCoroutine()
    }
}
