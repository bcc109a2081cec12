/*
 * Loads the items to play after a given id and type, and publishes them as content list mutations.
 * It first emits Reset, then runs the loader on the source's I/O dispatcher. Each Recommendation
 * is mapped to a home card with both extra arguments null, and the whole list is emitted as
 * SetData. Any throw is logged and emitted as SetError, so after Reset exactly one of SetData or
 * SetError follows.
 */
package app.viewmodel

import app.model.rows.HomeCardMapper
import app.model.ItemType
import app.repository.NextPlaybackItemsLoader
import app.repository.RecommendationRepository
import eu.obvano.data.model.Recommendation
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

private suspend fun nextPlaybackItemsMutation(
    vm: NextPlaybackItemsViewModel,
    collector: FlowCollector<ContentListViewModel.Mutation>
) {
    collector.emit(ContentListViewModel.Mutation.Reset)

    try {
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

        collector.emit(ContentListViewModel.Mutation.SetData(userMovies))
    } catch (th: Throwable) {
        timber.log.Timber.d(th, "Failed to fetch data")
        collector.emit(ContentListViewModel.Mutation.SetError(th))
    }
}

/** The items to play next after this one (NextPlaybackItemsLoader; the API answers a list). */
@Suppress("UNCHECKED_CAST")
private suspend fun nextPlaybackItemsLoader(id: Long, type: ItemType, source: RecommendationRepository) =
    NextPlaybackItemsLoader(id, type, source)() as List<Recommendation>

/**
 * The flow body of ContentListViewModel's Refresh action: runs nextPlaybackItemsMutation. The
 * continuation slot is always null and not used.
 */
internal class NextPlaybackItemsMutation(
    private val vm: ContentListViewModel,
    completion: Continuation<*>?,
) : suspend (FlowCollector<ContentListViewModel.Mutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ContentListViewModel.Mutation>) {
        nextPlaybackItemsMutation(vm, collector)
    }
}
