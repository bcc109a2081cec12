package app.viewmodel

import app.repository.ItemRepository
import app.repository.getDeviceLoginCode
import eu.obvano.data.model.FacebookDeviceCode
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body the Facebook login screen launches: fetches a new device login code with
 * fetchDeviceCode (FacebookRefreshCode.kt). The continuation slot is always null and not used.
 */
internal class FacebookRefreshCode(
    private val viewModel: FacebookLoginViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchDeviceCode()
    }
}

/** A new device login code from Facebook, under the name fetchDeviceCode calls it by. */
internal suspend fun ItemRepository.deviceLoginCode(): FacebookDeviceCode = getDeviceLoginCode()

/**
 * The Facebook login view state from named values, as FacebookLoginContinuation builds it.
 */
internal fun FacebookLoginViewState(
    userCode: String?,
    verificationUri: String?,
    isRefreshingUserCode: Boolean,
    isFinishOnMobileVisible: Boolean,
    error: Throwable?,
): FacebookLoginViewState = FacebookLoginViewState(error, isFinishOnMobileVisible, isRefreshingUserCode, userCode, verificationUri)
