/*
 * Validates the trimmed login and password and shows a placeholder action while a login request
 * runs on the repository's IO dispatcher. On success the token goes to actionEvents. On failure
 * the error is logged and sent, and the previous actions are restored.
 */
package app.viewmodel

import app.repository.login
import app.viewmodel.LoginViewModel.LoginMutation
import app.viewmodel.LoginViewModel.LoginMutation.SetActionsMutation
import br.darkflix.darkflixplus.tv.R
import eu.obvano.tv.utils.FormValidationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class LoginMutateContinuation(
    private val viewModel: LoginViewModel,
) {
    suspend operator fun invoke(
        flowCollector: FlowCollector<LoginMutation>,
    ) {
        val login = viewModel.state.login.trim()
        // Fields are checked in order, so an empty login reports only the login error and the
        // password is never read.
        if (login.isEmpty()) {
            viewModel.mutationChannel.send(FormValidationException(R.string.label_login))
            return
        }

        val password = viewModel.state.password.trim()
        if (password.isEmpty()) {
            viewModel.mutationChannel.send(FormValidationException(R.string.label_password))
            return
        }

        // set actions
        flowCollector.emit(SetActionsMutation(listOf(LoginViewModel.spacerTwoItem.value), null))

        // fetch data
        delay(1000)
        try {
            val loginResponse = withContext(viewModel.loginRepository.ioDispatcher) {
                viewModel.loginRepository.login(login, password)
            }
            viewModel.actionEvents.emit(loginResponse.token)
            // Returning here skips the reset, so the placeholder actions stay shown after a
            // successful login.
            return
        } catch (t: Throwable) {
            Timber.d(t, "Failed to fetch data")
            viewModel.mutationChannel.send(t)
        }

        // reset actions
        val currentActions = viewModel.state.lastActions.map {
            when (it.id) {
                LoginViewModel.loginItem.value.id -> it.withTitle(viewModel.state.login)
                LoginViewModel.passwordItem.value.id -> it.withTitle(viewModel.state.password)
                else -> it
            }
        }
        flowCollector.emit(SetActionsMutation(currentActions, null))
    }
}
