/*
 * Runs a device-code sign-in and holds its state. The state flows are for the screen. Once a
 * device code is set, start polls for a token at the code's interval and exchanges it once for a
 * login through the SMS repository. A successful login sends its message on events. A login that
 * fails clears the device code and sets smsCodeSent. An exception clears the code and sets
 * errorState. The init block runs collectLoginState on the dispatcher for the model's lifetime.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import timber.log.Timber as Logger
import app.repository.LocalizedRepository
import app.repository.SmsRepository
import app.repository.getToken
import eu.obvano.data.model.GoogleDeviceCode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class GoogleLoginViewModel(
    internal val repository: LocalizedRepository,
    private val smsRepository: SmsRepository,
    private val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {
    val deviceCodeState = MutableStateFlow<GoogleDeviceCode?>(null)
    val errorState = MutableStateFlow<Throwable?>(null)
    val smsCodeSent = MutableStateFlow(false)
    val isLoading = MutableStateFlow(false)

    internal val uiStateMutable = MutableStateFlow(GoogleLoginViewState())
    val uiState: StateFlow<GoogleLoginViewState> = uiStateMutable

    /**
     * Has no replay and no buffer: if no one is collecting, an emitted message is dropped; if
     * collectors exist, emit waits until they receive it.
     */
    private val eventChannel = MutableSharedFlow<String>()
    val events = eventChannel

    /** The view state and the login tokens, under the names the screen's binders read. */
    val state: StateFlow<GoogleLoginViewState> get() = uiState
    val token: SharedFlow<String> get() = events

    private var loginJob: Job? = null

    /** The running poll, read by the screen to cancel it when it pauses. */
    val job: Job? get() = loginJob

    /** The dispatcher the screen launches the code refresh on. */
    @JvmField
    val dispatcher: CoroutineDispatcher = defaultDispatcher

    init {
        viewModelScope.launch(defaultDispatcher) {
            collectLoginState(this@GoogleLoginViewModel)
        }
    }

    /**
     * Cancelling first keeps at most one poll running; with no device code it returns after that
     * cancel, so no poll is left.
     */
    fun start() {
        loginJob?.cancel()
        val code = deviceCodeState.value ?: return

        loginJob = viewModelScope.launch(defaultDispatcher) {
            // The interval is in seconds, e.g. 5 waits 5000 ms before each attempt, the first one
            // included.
            val delayMillis = TimeUnit.SECONDS.toMillis(code.interval)
            // Poll until the device code is authorized, then log in once with the obtained token.
            while (true) {
                delay(delayMillis)

                // Any getToken failure counts as still pending and the loop tries again after the
                // next delay; there is no attempt limit.
                val token = try {
                    repository.getToken(code.deviceCode)
                } catch (ex: Throwable) {
                    Logger.w(ex, "Authentication pending")
                    continue
                }

                try {
                    val response = smsRepository.login(token.accessToken)
                    if (response.success) {
                        eventChannel.emit(response.message)
                    } else {
                        deviceCodeState.value = null
                        smsCodeSent.value = true
                    }
                } catch (ex: Throwable) {
                    // Cancellation is rethrown so cancelling the poll stops it instead of being
                    // stored as a login error.
                    if (ex is CancellationException) throw ex
                    Logger.w(ex, "Authenticated with Google but SMS login failed")
                    deviceCodeState.value = null
                    errorState.value = ex
                }
                // Only one login attempt is made per poll, whatever its outcome.
                break
            }
        }
    }
}
