/*
 * Builds the recordings screen rows and publishes them as mutations. It emits Reset, loads the
 * customer's recordings report as a header row, then loads all recordings and wraps each mapped
 * row in a RecordingsRow. The complete list, header first, is emitted once as SetData. Any throw
 * from either load or the mapping is logged and emitted as SetError, and the rows gathered so far
 * are discarded.
 */
package app.viewmodel

import app.model.rows.ContentRow
import app.mapper.mapRecommendationRow
import app.repository.CustomerRepository
import app.repository.RecordingRepository
import app.repository.RecordingsReportLoader
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

private suspend fun recordingsMutation(
    vm: RecordingsViewModel,
    collector: FlowCollector<RecordingsViewModel.Mutation>
) {
    collector.emit(RecordingsViewModel.Mutation.Reset)

    // This list is local and is only emitted after both loads succeed, so the screen never sees a
    // header without its recordings.
    val updatedList = mutableListOf<ContentRow>()

    try {
        val report = withContext(vm.repository.ioDispatcher) {
            recordingsReportLoader(vm.repository)
        }

        updatedList.add(ContentRow.HeaderRow(report))

        // The two loads run one after the other, each on its own repository's dispatcher. A
        // failure here discards the header that has already been added.
        updatedList.addAll(withContext(vm.settings.ioDispatcher) {
            findAllRecordingsCoroutine(vm.settings)
        }.map { model ->
            ContentRow.RecordingsRow(
                mapRecommendationRow(model)
            )
        })

        collector.emit(RecordingsViewModel.Mutation.SetData(updatedList))
    } catch (th: Throwable) {
        timber.log.Timber.d(th, "Failed to fetch data")
        collector.emit(RecordingsViewModel.Mutation.SetError(th))
    }
}

/** The recordings report of the customer (RecordingsReportLoader). */
private suspend fun recordingsReportLoader(repository: CustomerRepository) = RecordingsReportLoader(repository)()

/** All recordings as rows (RecordingRepository.findAll). */
private suspend fun findAllRecordingsCoroutine(repository: RecordingRepository) = repository.findAll()

/**
 * The flow body of RecordingsViewModel's Refresh action: runs recordingsMutation. The continuation
 * slot is always null and not used.
 */
internal class RecordingsMutation(
    private val vm: RecordingsViewModel,
    completion: Continuation<*>?,
) : suspend (FlowCollector<RecordingsViewModel.Mutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RecordingsViewModel.Mutation>) {
        recordingsMutation(vm, collector)
    }
}
