package app.tv.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.viewmodel.MacLoginViewModel
import br.darkflix.darkflixplus.tv.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Binds the MAC login screen while its view is at least STARTED: the MAC address line, the
 * call-to-log-in message and the logged-in result. Start is sent each time the view returns to
 * STARTED.
 */
class MacLoginObserver(
    private val fragment: MacLoginFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel.value as MacLoginViewModel
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                viewModel.state
                    .map { (it as MacLoginViewModel.State).macAddressTextViewText }
                    .distinctUntilChanged()
                    .collect { fragment.getBinding().firstText.text = it }
            }
            launch {
                viewModel.state
                    .map { (it as MacLoginViewModel.State).phone }
                    .distinctUntilChanged()
                    .collect {
                        // A null or empty phone clears the line.
                        fragment.getBinding().secondText.text =
                            if (it.isNullOrEmpty()) null else fragment.getString(R.string.message_call_number_to_log_in, it)
                    }
            }
            launch {
                viewModel.events.collect { token ->
                    fragment.setFragmentResult("LoginFragment.onLoggedIn", bundleOf("token" to token))
                }
            }
            launch {
                viewModel.actions.send(MacLoginViewModel.Action.Start.INSTANCE)
            }
        }
    }
}
