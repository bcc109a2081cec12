package app.tv.ui

import android.widget.Toast
import androidx.leanback.widget.GuidedAction
import app.errors.getErrorMessage
import app.viewmodel.QrScanScreenState
import br.darkflix.darkflixplus.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class QrScanBindUiLambda(private val fragment: QrScanFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val owner = fragment.viewLifecycleOwner
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, QrScanStateLambda(fragment))
    }

    internal class QrScanStateLambda(
        private val fragment: QrScanFragment
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            val state = fragment.viewModel.value.state
            val collector = QrScanStateCollector(fragment)
            state.collect(collector)
        }
    }

    internal class QrScanStateCollector(
        private val fragment: QrScanFragment
    ) : FlowCollector<QrScanScreenState> {

        override suspend fun emit(state: QrScanScreenState) {
            val actions = buildList {
                // isSubmitted is checked before isSubmitting, so a state with both flags set shows
                // the logged-in screen.
                when {
                    state.isSubmitted -> {
                        val loggedInButton = GuidedAction.Builder(fragment.requireContext())
                        loggedInButton.d(false)
                        loggedInButton.e(false)
                        // Action ids are distinct across all three screens: 1 code input, 2
                        // loading, 3 submit, 4 logged-in label, 5 OK.
                        loggedInButton.b = 4L
                        loggedInButton.f(R.string.label_logged_in_with_qr_code)
                        add(loggedInButton.g())
                        val okButton = GuidedAction.Builder(fragment.requireContext())
                        okButton.d(false)
                        okButton.e(true)
                        okButton.b = 5L
                        okButton.c = "OK"
                        add(okButton.g())
                    }
                    state.isSubmitting -> {
                        val loadingButton = GuidedAction.Builder(fragment.requireContext())
                        loadingButton.d(false)
                        loadingButton.e(false)
                        loadingButton.b = 2L
                        loadingButton.f(R.string.label_loading)
                        add(loadingButton.g())
                    }
                    else -> {
                        val codeInput = GuidedAction.Builder(fragment.requireContext())
                        codeInput.c(R.string.label_code)
                        codeInput.d(true)
                        // InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                        codeInput.i = 524290
                        codeInput.e(true)
                        codeInput.b = 1L
                        codeInput.h = 524290
                        // The input is refilled from state.code on every emission, so the entered
                        // code survives each rebuild of the list.
                        codeInput.c = state.code
                        add(codeInput.g())
                        val submitButton = GuidedAction.Builder(fragment.requireContext())
                        submitButton.d(false)
                        submitButton.e(true)
                        submitButton.b = 3L
                        submitButton.f(R.string.label_submit)
                        add(submitButton.g())
                    }
                }
            }
            fragment.actions = actions
            // The field is always updated. The list is passed to f only when f is non-null.
            fragment.f?.p(actions)

            val error = state.submitError
            // The error is cleared right after the toast, so the same error is not shown again on
            // the next emission. The update itself emits a new state, which rebuilds the actions
            // once more.
            if (error != null) {
                // Falls back to the generic message when no specific text is returned.
                val errorMessage = getErrorMessage(error, fragment.requireContext(), false)
                    ?: fragment.resources.getString(R.string.message_something_went_wrong)
                Toast.makeText(fragment.requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
                val stateFlow = fragment.viewModel.value.state
                stateFlow.update { it.copy(submitError = null) }
            }
        }
    }
}
