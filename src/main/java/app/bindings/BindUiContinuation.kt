/*
 * While the activity is at least started, collects the view model's state flow and turns each new
 * ProviderUiState into a navigation call on the nav host, then sets the progress bar.
 * BindUiContinuation starts repeatOnLifecycle, which runs StateCollectContinuation each time the
 * lifecycle reaches STARTED and cancels it when it drops below that. StateCollectContinuation
 * collects into a StateCollector. The collector and the activity share activity.navigator, the
 * last state navigated for, so a repeated state does not navigate again.
 */
package app.bindings

import android.net.Uri
import androidx.core.view.isVisible
import androidx.lifecycle.repeatOnLifecycle
import timber.log.Timber as Logger
import app.navigation.findNavController
import app.utils.resolveId
import app.viewmodel.ProviderUiState
import eu.obvano.tv.activities.MultivendorProviderActivity
import eu.obvano.tv.utils.IncorrectDateTimeException
import eu.obvano.tv.utils.NotConnectedException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import androidx.lifecycle.Lifecycle

internal class BindUiContinuation(private val activity: MultivendorProviderActivity) : suspend (CoroutineScope) -> Unit {

    /** The form MultivendorProviderActivity launches it in; the continuation slot is not used. */
    constructor(activity: MultivendorProviderActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) {
        // The block is cancelled below STARTED and started afresh on each return, so collection
        // begins again after every restart.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            StateCollectContinuation(activity).invoke()
        }
    }

    internal class StateCollectContinuation(private val activity: MultivendorProviderActivity) {

        suspend operator fun invoke() {
            activity.viewModel.state.collect(StateCollector(activity))
        }

        internal class StateCollector(private val activity: MultivendorProviderActivity) :
            FlowCollector<ProviderUiState> {
            override suspend fun emit(value: ProviderUiState) {
                Logger.d("state: %s", value)

                // Equality comes from ProviderUiState's equals; an equal state seen again, for
                // example after a lifecycle restart, skips navigation.
                if (activity.navigator != value) {
                    // Date-time and connection errors get fixed routes; other errors go to
                    // session_error with the resolved text URI-encoded, so "Bad token" becomes
                    // error_description=Bad%20token, or to bare session_error when resolveId gives
                    // null.
                    activity.viewBinding.navHostFragmentContainerView.findNavController()
                        .navigate(
                            when (value) {
                                is ProviderUiState.Error -> when (value.error) {
                                    is IncorrectDateTimeException -> "incorrect_date_time"
                                    is NotConnectedException -> "no_internet"
                                    else -> value.error.resolveId(activity, false)
                                        ?.let { "session_error?error_description=${Uri.encode(it)}" }
                                        ?: "session_error"
                                }

                                is ProviderUiState.Loading -> "main?is_authenticated=false"
                                is ProviderUiState.Empty -> "empty"
                            }
                        ) {
                            // These are the declared route patterns with placeholders, not the
                            // filled routes; with inclusive, an existing copy of the target
                            // destination is popped before the new one is pushed.
                            popUpTo(
                                when (value) {
                                    is ProviderUiState.Error -> when (value.error) {
                                        is IncorrectDateTimeException -> "incorrect_date_time"
                                        is NotConnectedException -> "no_internet"
                                        else -> "session_error?error_description={error_description}"
                                    }

                                    is ProviderUiState.Loading -> "main?is_authenticated={is_authenticated}"
                                    is ProviderUiState.Empty -> "empty"
                                }
                            ) { inclusive = true }
                        }
                    // Set only after navigate returns, so a navigation that throws leaves the old
                    // value and the same state is tried again.
                    activity.navigator = value
                }

                // Runs on every emission, including ones that skipped navigation; the spinner
                // shows only for Empty.
                activity.viewBinding.progressBar.isVisible = value is ProviderUiState.Empty
            }
        }
    }

}
