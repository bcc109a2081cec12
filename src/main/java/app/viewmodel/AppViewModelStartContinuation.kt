package app.viewmodel

/**
 * Collects the session store's changes and logs out on each emission.
 */
internal class AppViewModelStartContinuation(
    private val viewModel: AppViewModel
) {
    /**
     * Suspends while changes() keeps emitting; cancelling the caller stops the logouts.
     */
    suspend fun start() {
        viewModel.sessionStore.changes().collect(AppViewModelStartCollector(viewModel))
    }

    private class AppViewModelStartCollector(
        private val viewModel: AppViewModel
    ) : kotlinx.coroutines.flow.FlowCollector<Unit> {
        /**
         * The emitted value is ignored.
         */
        override suspend fun emit(value: Unit) { viewModel.logOut() }
    }
}
