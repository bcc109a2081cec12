/*
 * Rebuilds the QR code entry screen's guided actions from the view model's screen state and
 * reports submit errors. While the view is at least started, each QrScanScreenState becomes a
 * fresh action list, which is stored on the fragment and pushed into the grid's adapter if one
 * exists. A state carrying a submit error also shows a toast and then rewrites the state in the
 * view model, which emits again through this same collector.
 */
package app.tv.ui

import android.widget.Toast
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionAdapter
import kotlin.coroutines.Continuation
import app.util.getErrorMessage
import app.viewmodel.QrScanScreenState
import br.darkflix.darkflixplus.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/** The guided-step QR code entry screen, under the name its binding helpers use. */
typealias QrScanFragment = LoginGuidedStepFragment

internal class QrScanBindUiLambda(private val fragment: QrScanFragment) :
    suspend (CoroutineScope) -> Unit {

    /** The form LoginGuidedStepFragment launches it in. */
    constructor(fragment: QrScanFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(fragment)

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
                // Branches are checked in order, so a submitted state wins over one still flagged
                // as submitting. Each branch uses its own action ids (1 to 5), so no id names two
                // different actions.
                when {
                    state.isSubmitted -> {
                        // The label is not focusable, so it cannot be selected and only the OK
                        // button takes focus.
                        val loggedInButton = GuidedAction.Builder(fragment.requireContext())
                        loggedInButton.editable(false)
                        loggedInButton.focusable(false)
                        loggedInButton.id(4L)
                        loggedInButton.title(R.string.label_logged_in_with_qr_code)
                        add(loggedInButton.build())
                        val okButton = GuidedAction.Builder(fragment.requireContext())
                        okButton.editable(false)
                        okButton.focusable(true)
                        okButton.id(5L)
                        okButton.title("OK")
                        add(okButton.build())
                    }
                    state.isSubmitting -> {
                        val loadingButton = GuidedAction.Builder(fragment.requireContext())
                        loadingButton.editable(false)
                        loadingButton.focusable(false)
                        loadingButton.id(2L)
                        loadingButton.title(R.string.label_loading)
                        add(loadingButton.build())
                    }
                    else -> {
                        // The input's title is seeded with state.code, so the code typed so far
                        // survives each rebuild of the list.
                        val codeInput = GuidedAction.Builder(fragment.requireContext())
                        codeInput.description(R.string.label_code)
                        codeInput.editable(true)
                        // InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                        codeInput.inputType(524290)
                        codeInput.focusable(true)
                        codeInput.id(1L)
                        codeInput.editInputType(524290)
                        codeInput.title(state.code)
                        add(codeInput.build())
                        val submitButton = GuidedAction.Builder(fragment.requireContext())
                        submitButton.editable(false)
                        submitButton.focusable(true)
                        submitButton.id(3L)
                        submitButton.title(R.string.label_submit)
                        add(submitButton.build())
                    }
                }
            }
            // The list is stored on the fragment. When the grid already has a GuidedActionAdapter,
            // the list is also pushed into it; otherwise only the stored list changes.
            fragment.actions = actions
            (fragment.guidedActionsStylist.actionsGridView?.adapter as? GuidedActionAdapter)?.setActions(actions)

            val error = state.submitError
            if (error != null) {
                // Falls back to the generic message when getErrorMessage yields null, so a submit
                // error always produces a toast.
                val errorMessage = getErrorMessage(error, fragment.requireContext(), false)
                    ?: fragment.resources.getString(R.string.message_something_went_wrong)
                Toast.makeText(fragment.requireContext(), errorMessage, Toast.LENGTH_SHORT).show()
                val stateFlow = fragment.viewModel.value.state
                // Rewrites the state atomically with update, keeping only the entered code from
                // the old value and passing false, false and null for the other fields. The new
                // value comes back through this collector and rebuilds the action list.
                stateFlow.update { QrScanScreenState.copy(it, it.code, false, false, null, 7) }
            }
        }
    }
}
