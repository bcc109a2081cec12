package app.viewmodel

import app.viewmodel.ProviderViewModel.ProviderMutation
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The flow body of ProviderViewModel's SaveProvider action: looks the provider up by the MAC
 * address through ProviderMutateContinuation.
 */
internal class ProviderSaveFlow(
    private val viewModel: ProviderViewModel,
) : suspend (FlowCollector<ProviderMutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ProviderMutation>) {
        ProviderMutateContinuation(viewModel)(collector)
    }
}

/**
 * The flow body of ProviderViewModel's SubmitProvider action: looks the provider up by the entered
 * name with runProviderMutation. The continuation slot is always null and not used.
 */
internal class ProviderSubmitContinuation(
    private val viewModel: ProviderViewModel,
    completion: Continuation<*>?,
) : suspend (FlowCollector<ProviderMutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ProviderMutation>) {
        viewModel.runProviderMutation(collector)
    }
}
