/*
 * Emits mutations into a flow collector: it clears any previous error, then loads all categories
 * on the repository's IO dispatcher and emits them, or emits the thrown error instead.
 */
package app.viewmodel

import app.viewmodel.ChannelCategoriesViewModel.Mutation
import app.repository.findAll
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import timber.log.Timber

class ChannelCategoriesMutate(private val viewModel: ChannelCategoriesViewModel) {
    suspend operator fun FlowCollector<Mutation>.invoke() {
        // Sent before loading, so a stale error is cleared even if this attempt fails as well.
        emit(Mutation.HideError)

        try {
            val categories = withContext(viewModel.repository.ioDispatcher) { viewModel.repository.findAll() }
            emit(Mutation.SetCategories(categories))
        } catch (throwable: Throwable) {
            Timber.d(throwable, "Failed to fetch data")
            emit(Mutation.SetError(throwable))
        }
    }
}
