package analytics

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * TokenRefreshInterceptor's clean-up after a failed renewal: the stored device data of the SMS
 * repository is dropped. The continuation argument is unused.
 */
class RenewSessionCleanupContinuation(
    private val interceptor: TokenRefreshInterceptor,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        interceptor.apiService.emit()
    }
}
