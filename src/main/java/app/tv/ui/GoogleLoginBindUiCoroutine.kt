/*
 * Renders the Google device-code login state onto the fragment's views while the view is started.
 * Each emitted state rewrites the progress bar, the error text, both instruction lines and the
 * panel visibility. The typealias lets the binding helpers use a different name for the fragment.
 * The coroutine class runs the binding from the view's lifecycle scope.
 */
package app.tv.ui

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import androidx.lifecycle.whenStarted
import br.darkflix.darkflixplus.tv.R
import app.util.getErrorMessage
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The Google device-code login screen, under the name its binding helpers use. */
typealias GoogleLoginFragment = LoginGoogleFragment

private suspend fun GoogleLoginFragment.bindUi() {
    viewLifecycleOwner.whenStarted {
        viewModel.state.collect { state ->
            binding.progressBar.visibility = when (state.isRefreshingUserCode) {
                true -> View.VISIBLE
                false -> View.GONE
            }

            // A null error clears the text. Otherwise the message is built without details.
            binding.errorText.text = state.error?.let {
                getErrorMessage(
                    error = it,
                    context = requireContext(),
                    includeDetails = false,
                )
            }

            // The span bolds the last userCode.length characters of the formatted message. For
            // example, a 30-character message with a 4-character code bolds indices 26 until 30. A
            // null code clears the line.
            binding.secondEnterCode.text = state.userCode?.let { userCode ->
                getString(R.string.message_google_second_enter_code, userCode)
                    .let(::SpannableString)
                    .apply {
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            this.length - userCode.length,
                            this.length,
                            0,
                        )
                    }
            }

            // Bolds the trailing verificationUrl.length characters in the same way as the code
            // line. A null URL clears the text.
            binding.firstGoTo.text = state.verificationUrl?.let { verificationUrl ->
                getString(R.string.message_google_first_go_to, verificationUrl)
                    .let(::SpannableString)
                    .apply {
                        setSpan(
                            StyleSpan(Typeface.BOLD),
                            this.length - verificationUrl.length,
                            this.length,
                            0,
                        )
                    }
            }

            // The two panels are always opposite: when the finish-on-mobile panel is shown, the
            // instructions are hidden, and the reverse.
            binding.viewFinishInMobile.visibility = when (state.isFinishOnMobileVisible) {
                true -> View.VISIBLE
                false -> View.GONE
            }

            binding.viewInstructions.visibility = when (state.isFinishOnMobileVisible) {
                true -> View.GONE
                false -> View.VISIBLE
            }
        }
    }
}

/**
 * Launched by LoginGoogleFragment.onViewCreated in the view's lifecycle scope; runs [bindUi].
 */
class GoogleLoginBindUiCoroutine(
    private val fragment: GoogleLoginFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.bindUi()
}
