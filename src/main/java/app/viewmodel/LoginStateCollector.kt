/*
 * Builds one GoogleLoginState from the login view model's four state flows and writes it to
 * uiStateMutable. collect() combines deviceCodeState, errorState, smsCodeSent and isLoading,
 * passes each set of values to LoginStateBuilder, and hands the result to LoginStateSink. It
 * suspends for as long as the collection runs, and it produces a state only after every flow has a
 * value.
 */
package app.viewmodel

import app.viewmodel.google.GoogleLoginState
import eu.obvano.data.model.GoogleDeviceCode
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class LoginStateCollector(private val viewModel: GoogleLoginViewModel) {
  suspend fun collect() {
    combine(
      viewModel.deviceCodeState,
      viewModel.errorState,
      viewModel.smsCodeSent,
      viewModel.isLoading
    ) { deviceCode, error, smsCodeSent, isLoading ->
      LoginStateBuilder(deviceCode, error, smsCodeSent, isLoading).build()
    }.collect(LoginStateSink(viewModel))
  }

  internal class LoginStateSink(private val viewModel: GoogleLoginViewModel) :
    FlowCollector<GoogleLoginState> {
    override suspend fun emit(value: GoogleLoginState) {
      viewModel.uiStateMutable.value = value
    }
  }

  /**
   * smsCodeSent arrives here as isWaiting.
   */
  internal class LoginStateBuilder(
    private val deviceCode: GoogleDeviceCode?,
    private val error: Throwable?,
    private val isWaiting: Boolean,
    private val isLoading: Boolean
  ) {
    /**
     * A null device code leaves both deviceCode and verificationUrl null.
     */
    fun build(): GoogleLoginState {
      return GoogleLoginState(
        error = error,
        isLoading = isLoading,
        isWaiting = isWaiting,
        deviceCode = deviceCode?.userCode,
        verificationUrl = deviceCode?.verificationUrl
      )
    }
  }
}
