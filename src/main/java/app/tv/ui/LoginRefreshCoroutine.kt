/*
 * Asks the login view model to submit again; send suspends until the channel takes it.
 */
package app.tv.ui

import app.viewmodel.LoginViewModel

suspend fun LoginFragment.loginRefreshCoroutine() {
    viewModel.actions.send(LoginViewModel.LoginAction.SubmitAction)
}
