/*
 * Copies each value of the view model's state flow into its saved state; start suspends for as
 * long as collection runs.
 */
package app.viewmodel

internal class AppViewModelRootStateContinuation(
    private val viewModel: AppViewModel
) {
    suspend fun start() {
        viewModel.state.collect(RootStateCollector(viewModel))
    }

    private class RootStateCollector(
        private val viewModel: AppViewModel
    ) : kotlinx.coroutines.flow.FlowCollector<LoginState> {
        override suspend fun emit(value: LoginState) {
            viewModel.savedState.set("root_state", value)
        }
    }
}
