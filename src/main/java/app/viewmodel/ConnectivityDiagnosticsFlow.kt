package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The flow body of PreferencesViewModel's Load action: runs the diagnostics of
 * ConnectivityDiagnosticsCoroutine.kt. The continuation slot is always null and not used.
 */
internal class ConnectivityDiagnosticsCoroutine(
    private val viewModel: PreferencesViewModel,
    completion: Continuation<*>?,
) : suspend (FlowCollector<PreferencesViewModel.Mutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PreferencesViewModel.Mutation>) {
        viewModel.connectivityDiagnostics(collector)
    }
}
