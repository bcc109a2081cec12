package app.viewmodel

import app.repository.GoogleApisDeviceCodeRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DeviceCodeRefresher(private val viewModel: GoogleLoginViewModel) : suspend (CoroutineScope) -> Unit {
  /** The form the screen launches it in; the continuation slot is always null and not used. */
  constructor(viewModel: GoogleLoginViewModel, completion: Continuation<*>?) : this(viewModel)

  /** Launched as a coroutine body, it refreshes the code. */
  override suspend fun invoke(scope: CoroutineScope) = refreshCode()

  suspend fun refreshCode() {
    // State is reset before the request, so a stale code or error is not shown.
    viewModel.deviceCodeState.value = null
    viewModel.errorState.value = null
    viewModel.smsCodeSent.value = false
    viewModel.isLoading.value = true
    delay(100)
    try {
      viewModel.deviceCodeState.value = withContext(
        viewModel.repository.ioDispatcher
      ) {
        GoogleApisDeviceCodeRequest(viewModel.repository)()
      }
      // Only runs once a code has arrived.
      viewModel.start()
    } catch (e: Throwable) {
      timber.log.Timber.d(e, "Failed to fetch device code")
      viewModel.errorState.value = e
    }
    // Loading is cleared on both success and failure.
    viewModel.isLoading.value = false
  }
}
