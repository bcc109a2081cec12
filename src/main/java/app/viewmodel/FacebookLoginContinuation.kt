/*
 * Combines four view-model flows into one view state and writes each result into uiState. combine
 * emits once every source has a value, then again on each change. collect keeps suspending for as
 * long as the calling coroutine runs.
 */
package app.viewmodel

import kotlinx.coroutines.flow.combine

internal class FacebookLoginContinuation(
    private val viewModel: FacebookLoginViewModel,
) {
    suspend operator fun invoke() {
        combine(
            viewModel.deviceCodeState,
            viewModel.errorState,
            viewModel.registrationRequired,
            viewModel.processing,
        ) { deviceCode, error, isRegistrationRequired, isProcessing ->
            FacebookLoginViewState(
                userCode = deviceCode?.userCode,
                verificationUri = deviceCode?.verificationUri,
                isRefreshingUserCode = isProcessing,
                isFinishOnMobileVisible = isRegistrationRequired,
                error = error,
            )
        }.collect {
            viewModel.uiState.value = it
        }
    }
}
