package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The flow body of CodecListViewModel's Refresh action: lists the device's decoders again. The
 * continuation slot is always null and not used.
 */
internal class RefreshCodecsBlock(
    private val viewModel: CodecListViewModel,
    completion: Continuation<*>?,
) : suspend (FlowCollector<CodecListViewModel.CodecListMutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<CodecListViewModel.CodecListMutation>) {
        DecoderListCoroutine(viewModel)(collector)
    }
}
