/*
 * Wraps an action flow and forwards each upstream action to the collector only when the TV guide
 * view model's state shows neither the loading-more indicator nor the progress bar.
 */
package app.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FilteredActionFlow(
  private val upstream: Flow<ProgramGuideViewModel.Action>,
  private val viewModel: TvGuideViewModel
) : Flow<ProgramGuideViewModel.Action> {

  override suspend fun collect(collector: FlowCollector<ProgramGuideViewModel.Action>) {
    upstream.collect(object : FlowCollector<ProgramGuideViewModel.Action> {
      private val emitter = collector

      private val viewModel = this@FilteredActionFlow.viewModel

      // Both flags are read at each emission, not at collect time. Actions that arrive while
      // either flag is set are lost, not queued.
      override suspend fun emit(value: ProgramGuideViewModel.Action) {
        // Actions are dropped while the guide is still loading.
        if (!viewModel.currentState.isLoadingMoreIndicatorVisible && !viewModel.currentState.isProgressBarVisible) {
          emitter.emit(value)
        }
      }
    })
  }
}
