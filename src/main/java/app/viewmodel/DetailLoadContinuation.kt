package app.viewmodel

import analytics.Resource
import app.model.ItemType
import timber.log.Timber as Logger
import eu.obvano.data.network.exceptions.MwException
import kotlinx.coroutines.delay
import app.tv.getDetail
import app.viewmodel.SessionViewModel as DetailViewModel

internal class DetailLoadContinuation(
    val viewModel: DetailViewModel,
    val keepExisting: Boolean,
    val recordingId: Long,
    val type: ItemType,
    val disableCache: Boolean
) {
    suspend operator fun invoke() {
        val loadingResource = viewModel.state
        loadingResource.value = Resource.Loading(if (keepExisting) null else loadingResource.value.data)
        delay(100L)
        try {
            val item = viewModel.repository.getDetail(recordingId, type, disableCache)
            viewModel.state.value = Resource.Success(item)
        } catch (e: Throwable) {
            Logger.d(e, "Failed to fetch data")
            viewModel.state.value = Resource.Failure(e)
            // An unknown recording additionally signals actions, after the failure state is
            // already set.
            if (e is MwException.RecordingUnknown) {
                viewModel.actions.emit(Unit)
            }
        }
    }
}

/**
 * Loads the detail state of an item into state (DetailLoadContinuation; DetailViewModel is
 * SessionViewModel), as the detail screen calls it: first whether another item than before was
 * requested, last whether a trailer shows.
 */
suspend fun DetailViewModel.fetchItem(itemChanged: Boolean, itemId: Long, itemType: ItemType, showTrailer: Boolean) =
    DetailLoadContinuation(this, itemChanged, itemId, itemType, showTrailer)()
