package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The flow body of ChannelCategoriesViewModel's Load action: runs the load of
 * ChannelCategoriesMutate.kt. The continuation slot is always null and not used.
 */
internal class ChannelCategoriesBlock(
    private val viewModel: ChannelCategoriesViewModel,
    completion: Continuation<*>?,
) : suspend (FlowCollector<ChannelCategoriesViewModel.Mutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ChannelCategoriesViewModel.Mutation>) {
        with(ChannelCategoriesMutate(viewModel)) { collector.invoke() }
    }
}
