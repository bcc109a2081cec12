package app.tv.ui

import androidx.lifecycle.whenStarted
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

private suspend fun GoogleLoginFragment.bindToken() {
    viewLifecycleOwner.whenStarted {
        // Each emitted token is published under "LoginFragment.onLoggedIn" with the bundle entry
        // "token".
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
