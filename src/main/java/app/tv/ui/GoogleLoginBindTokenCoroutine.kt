/*
 * Sends every token emitted by the login view model to the parent as a fragment result under
 * "LoginFragment.onLoggedIn". The coroutine class is the lambda that runs this collection.
 */
package app.tv.ui

import androidx.lifecycle.whenStarted
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

private suspend fun GoogleLoginFragment.bindToken() {
    // whenStarted suspends the block while the view lifecycle is below STARTED, so no result is
    // set while the screen is stopped.
    viewLifecycleOwner.whenStarted {
        viewModel.token.collect { token ->
            this@bindToken.setFragmentResult(
                requestKey = "LoginFragment.onLoggedIn",
                result = bundleOf(
                    "token" to token,
                ),
            )
        }
    }
}

/**
 * Launched by LoginGoogleFragment.onViewCreated in the view's lifecycle scope; runs [bindToken].
 */
class GoogleLoginBindTokenCoroutine(
    private val fragment: GoogleLoginFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.bindToken()
}
