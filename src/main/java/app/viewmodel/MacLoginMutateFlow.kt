package app.viewmodel

import app.viewmodel.mutate as macLogin
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The flow body of MacLoginViewModel's Start action: runs the MAC login of MacLoginMutate.kt and
 * hands on what it reports as mutations (the number found is shown as the phone, Loading means
 * logged in). The continuation slot is always null and not used.
 */
internal class MacLoginMutate(
    private val viewModel: MacLoginViewModel,
    completion: Continuation<*>?,
) : suspend (FlowCollector<MacLoginViewModel.Mutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<MacLoginViewModel.Mutation>) {
        viewModel.macLogin(FlowCollector { state ->
            collector.emit(
                when (state) {
                    is MacLoginState.Error -> MacLoginViewModel.Mutation.SetError(state.throwable)
                    is MacLoginState.MacAddressFound -> MacLoginViewModel.Mutation.SetPhone(state.serialNumber)
                    MacLoginState.Loading -> MacLoginViewModel.Mutation.SetLoggedIn.INSTANCE
                }
            )
        })
    }
}
