package analytics

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * TokenRefreshInterceptor's renewal without a profile: a login with the MAC address it holds as
 * fallbackToken, whose token is returned. The continuation argument is unused.
 */
class RenewSessionLoginContinuation(
    private val interceptor: TokenRefreshInterceptor,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? =
        interceptor.apiService.loginWithMacAddress(interceptor.fallbackToken).token
}
