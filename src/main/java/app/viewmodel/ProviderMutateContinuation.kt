/*
 * Runs only for builds whose flavor contains "Multivendor", ignoring case. It shows one
 * placeholder action, waits a second, then looks up a provider by MAC address on the IO
 * dispatcher. It emits the result, or sends the error and restores the last actions.
 */
package app.viewmodel

import app.repository.findWithMacAddress
import br.darkflix.darkflixplus.tv.BuildConfig
import app.viewmodel.ProviderViewModel.ProviderMutation
import app.viewmodel.ProviderViewModel.ProviderMutation.SetActions
import app.viewmodel.ProviderViewModel.ProviderMutation.SetNewProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ProviderMutateContinuation(
    private val viewModel: ProviderViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<ProviderMutation>) {

        if(BuildConfig.FLAVOR.contains("Multivendor", true).not()){
            // Other flavors return before anything is emitted, so the actions are left untouched.
            return
        }

        // set actions
        collector.emit(SetActions(listOf(ProviderViewModel.providerOptionFour.value)))

        // fetch data
        delay(1000)
        try {
            val newProvider = withContext(viewModel.providerRepository.ioDispatcher) {
                viewModel.providerRepository.findWithMacAddress()
            }
            collector.emit(SetNewProvider(newProvider))
            // Success skips the reset, leaving the placeholder action in place.
            return
        } catch (t: Throwable) {
            t.printStackTrace()
            viewModel.actionChannel.send(t)
        }

        // reset actions
        collector.emit(SetActions(ArrayList(viewModel.state.lastActions)))
    }
}
