package app.tv.ui

import androidx.lifecycle.whenStarted

private suspend fun GoogleLoginFragment.bindToken() {
    viewLifecycleOwner.whenStarted {
        // Each emitted token is published under "LoginFragment.onLoggedIn" with the bundle entry
        // "token".
        viewModel.token.collect { token ->
            FragmentResults.setResult(
                fragment = this@bindToken,
                key = "LoginFragment.onLoggedIn",
                result = FragmentResults.bundleOf(
                    "token" to token,
                ),
            )
        }
    }
}
