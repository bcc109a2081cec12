package app.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The flow body of QrLoginViewModel's Start action: runs the QR login of QrLoginMutateCoroutine.kt.
 * The continuation slot is always null and not used.
 */
internal class QrLoginMutateCoroutine(
    private val viewModel: QrLoginViewModel,
    completion: Continuation<*>?,
) : suspend (FlowCollector<QrLoginViewModel.Mutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<QrLoginViewModel.Mutation>) {
        collector.mutate(viewModel)
    }
}
