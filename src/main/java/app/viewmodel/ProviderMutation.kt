/*
 * Looks up a provider by the name held in state. An empty name is rejected through actionChannel;
 * otherwise a single placeholder action is emitted and the repository is queried on its IO
 * dispatcher, after a wait. The result is emitted on success, while failures are logged and sent
 * to actionChannel before the last actions are emitted again.
 */
package app.viewmodel

import app.repository.findWithName
import app.viewmodel.ProviderViewModel.ProviderMutation
import app.viewmodel.ProviderViewModel.providerNameItem
import app.viewmodel.ProviderViewModel.providerOptionFour
import br.darkflix.darkflixplus.tv.R
import eu.obvano.tv.utils.FormValidationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun ProviderViewModel.runProviderMutation(
    flow: FlowCollector<ProviderMutation>
) {
    val providerName = state.value.providerName
    // An empty name stops here without any flow emission.
    if (providerName.isEmpty()) {
        actionChannel.send(FormValidationException(R.string.label_provider))
        return
    }

    flow.emit(ProviderMutation.SetActions(listOf(providerOptionFour.value)))
    delay(1000)
    var error = false

    try {
        val providerResult = withContext(providerRepository.ioDispatcher) {
            providerRepository.findWithName(providerName)
        }
        flow.emit(ProviderMutation.SetNewProvider(providerResult))
    } catch (t: Throwable) {
        Timber.e(t, "Failed to fetch provider")
        actionChannel.send(t)
        error = true
    }

    // On failure, restore the entered provider name in the actions
    if (error) {
        flow.emit(
            ProviderMutation.SetActions(
                state.value.lastActions.map {
                    // Only the item whose id matches providerNameItem gets the current name as its
                    // title; other items pass through unchanged.
                    if (it.id == providerNameItem.value.id) {
                        it.withTitle(state.value.providerName)
                    } else {
                        it
                    }
                }
            )
        )
    }
}
