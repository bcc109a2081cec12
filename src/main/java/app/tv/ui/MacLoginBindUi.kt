/*
 * Binds the MAC login screen to its view model while the view is at least STARTED, running four
 * sibling coroutines. Two of them mirror distinct changes of the state's MAC text and phone into
 * text views, one forwards each event as a fragment result under the key "token", and one sends
 * Start. Leaving STARTED cancels all four.
 */
package app.tv.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.viewmodel.PhoneLoginViewModel
import br.darkflix.darkflixplus.tv.R
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal suspend fun MacLoginFragment.MacLoginBindUi() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            viewModel.state
                .map { it.macAddressTextViewText }
                .distinctUntilChanged()
                .collect { viewBinding.firstText.text = it }
        }

        launch {
            viewModel.state
                .map { it.phone }
                .distinctUntilChanged()
                .collect {
                    // A null or empty phone clears the text instead of formatting the message with
                    // nothing.
                    viewBinding.secondText.text = if (it.isNullOrEmpty()) {
                        null
                    } else {
                        getString(R.string.message_call_number_to_log_in, it)
                    }
                }
        }

        launch {
            viewModel.events.collect { result ->
                setFragmentResult("LoginFragment.onLoggedIn", bundleOf("token" to result))
            }
        }

        // This block reruns on each return to STARTED, so Start is sent again every time.
        launch {
            viewModel.actions.send(PhoneLoginViewModel.Action.Start)
        }
    }
}
