package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine PortalViewModel launches when it is built: keeps the main menu in step with the
 * synced portal (initMainMenu). The continuation slot is always null and not used.
 */
internal class MainMenuInitCoroutine(
    private val viewModel: PortalViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.initMainMenu()
    }
}
