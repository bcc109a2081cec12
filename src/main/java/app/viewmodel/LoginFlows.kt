package app.viewmodel

import app.viewmodel.LoginViewModel.LoginMutation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The flow body of LoginViewModel's Submit action: builds the screen's actions with
 * LoginMutateCollector.
 */
internal class LoginActionsFlow(
    private val viewModel: LoginViewModel,
) : suspend (FlowCollector<LoginMutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<LoginMutation>) {
        LoginMutateCollector(viewModel, collector)()
    }
}

/**
 * The flow body of LoginViewModel's Reset action: tries the MAC address login with
 * LoginMacCollector. It emits no mutation.
 */
internal class LoginMacFlow(
    private val viewModel: LoginViewModel,
) : suspend (FlowCollector<LoginMutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<LoginMutation>) {
        LoginMacCollector(viewModel)()
    }
}

/**
 * The flow body of LoginViewModel's Cancel action: logs in with the typed login and password
 * through LoginMutateContinuation.
 */
internal class LoginCredentialsFlow(
    private val viewModel: LoginViewModel,
) : suspend (FlowCollector<LoginMutation>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<LoginMutation>) {
        LoginMutateContinuation(viewModel)(collector)
    }
}
