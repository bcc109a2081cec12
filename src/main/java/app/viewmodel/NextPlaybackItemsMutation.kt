package app.viewmodel

import app.model.rows.HomeCardMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

private suspend fun nextPlaybackItemsMutation(
    vm: NextPlaybackItemsViewModel,
    collector: FlowCollector<NextPlaybackItemsViewModel.Mutation>
) {
    // Reset is always emitted first, so any SetData or SetError follows it.
    collector.emit(NextPlaybackItemsViewModel.Mutation.Reset)

    try {
        // Only loading runs on the source's IO dispatcher; mapping to card models runs afterwards
        // in the caller's context.
        val userMovies = withContext(vm.source.ioDispatcher) {
            nextPlaybackItemsLoader(
                vm.id, vm.type, vm.source
            )
        }.map { model ->
            HomeCardMapper.toHomeCardModel(
                model, null,
                null
            )
        }

        collector.emit(NextPlaybackItemsViewModel.Mutation.SetData(userMovies))
    } catch (th: Throwable) {
        timber.log.Timber.d(th, "Failed to fetch data")
        collector.emit(NextPlaybackItemsViewModel.Mutation.SetError(th))
    }
}
