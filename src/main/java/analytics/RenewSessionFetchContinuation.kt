package analytics

import app.repository.loginWithDevice
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * TokenRefreshInterceptor's renewal while a profile is set: a new session for this device, whose
 * token is returned. The continuation argument is unused.
 */
class RenewSessionFetchContinuation(
    private val interceptor: TokenRefreshInterceptor,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? =
        interceptor.apiService.loginWithDevice().token
}
