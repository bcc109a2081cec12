/*
 * Renders each emitted login view state into the fragment's views: progress visibility, error
 * text, a bolded user code and verification address, and which of two panels shows.
 */
package app.tv.ui

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.whenStarted
import br.darkflix.darkflixplus.tv.R
import app.util.getErrorMessage
import app.viewmodel.FacebookLoginViewState

/**
 *
 * Binds the view state to the view binding.
 * Collects the state of the UI while the view lifecycle is started.
 *
 */
suspend fun FacebookLoginFragment.BindUiCoroutine() {
    // Collection runs only while the view lifecycle is at least started and is suspended
    // otherwise, so views are not touched while the fragment is stopped.
    viewLifecycleOwner.whenStarted {
        viewModel.state.collect { viewState: FacebookLoginViewState ->
            viewBinding.progressBar.visibility = if (viewState.isRefreshingUserCode) View.VISIBLE else View.GONE
            // A null error sets null text, which clears any earlier message.
            viewBinding.errorText.text = viewState.error?.getErrorMessage(requireContext(), false)
            viewBinding.userCodeText.text = viewState.userCode?.let { code ->
                val text = getString(R.string.message_google_second_enter_code, code)
                // The bold range runs from text.length - code.length to the end. This assumes the
                // code ends the formatted string: "Enter ABCD" (10 chars) with code "ABCD" bolds
                // indices 6 to 10.
                SpannableString(text).apply {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        text.length - code.length,
                        text.length,
                        0
                    )
                }
            }
            viewBinding.verificationUriText.text = viewState.verificationUri?.let { uri ->
                val text = getString(R.string.message_google_first_go_to, uri)
                SpannableString(text).apply {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        text.length - uri.length,
                        text.length,
                        0
                    )
                }
            }

            viewBinding.viewFinishInMobile.isVisible = viewState.isFinishOnMobileVisible
            // This is always the inverse of the line above, so exactly one of the two views is
            // visible.
            viewBinding.viewInstructions.isVisible = viewState.isFinishOnMobileVisible.not()
        }
    }
}
