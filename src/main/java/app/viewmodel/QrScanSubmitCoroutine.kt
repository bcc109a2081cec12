/*
 * Submits the numeric code typed on the QR scan screen to the repository and keeps the screen
 * state in step with a validation error, a submitting flag, and then either submitted or an error.
 * QrScanSubmitCoroutine is the block launched on submit and just calls submit.
 */
package app.viewmodel

import br.darkflix.darkflixplus.tv.R
import eu.obvano.tv.utils.FormValidationException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import timber.log.Timber as Logger

internal suspend fun QrScanViewModel.submit() {
    // The code must parse as a Long. "0042" gives 42, while "" or "12a" sets a form error on
    // label_code and returns before isSubmitting is changed.
    val code = try {
        state.value.code.toLong()
    } catch (e: NumberFormatException) {
        state.update { it.copy(submitError = FormValidationException(R.string.label_code)) }
        return
    }

    state.update { it.copy(isSubmitting = true) }
    delay(100)

    try {
        withContext(repository.ioDispatcher) { repository.loginWithQrCode(code) }
        state.update { it.copy(isSubmitting = false, isSubmitted = true) }
    } catch (e: CancellationException) {
        // The submitting flag is cleared on cancellation, and the exception is rethrown so the
        // coroutine still ends cancelled.
        state.update { it.copy(isSubmitting = false) }
        throw e
    } catch (e: Throwable) {
        // Any other failure clears the submitting flag and keeps the screen on the form, with the
        // error stored in submitError.
        Logger.e(e, "Login with QR code failed")
        state.update { it.copy(isSubmitting = false, submitError = e) }
    }
}

/** The screen state with the given values changed. */
private fun QrScanScreenState.copy(
    code: String = this.code,
    isSubmitted: Boolean = this.isSubmitted,
    isSubmitting: Boolean = this.isSubmitting,
    submitError: Throwable? = this.submitError,
) = QrScanScreenState(code, isSubmitted, isSubmitting, submitError)

/**
 * The coroutine the QR code form launches on submit: runs submit. The continuation slot is always
 * null and not used.
 */
class QrScanSubmitCoroutine(
    private val viewModel: QrScanViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.submit()
    }
}
