/*
 * Tracks a device-code login and builds the screen's view state from it. start() polls a status
 * request at the device code's interval until it succeeds, then registers with the returned token.
 * A successful registration emits its token on eventFlow. Any other outcome clears the device code
 * and sets either registrationRequired or errorState. The init block folds those state flows,
 * together with the current view state, into uiState.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.FacebookLoginStatusRequest
import app.repository.FacebookRegister
import app.repository.ItemRepository
import app.repository.SmsRepository
import eu.obvano.data.model.FacebookDeviceCode
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber as Logger

internal class FacebookLoginViewModel(
    internal val facebookRepository: ItemRepository,
    private val authRepository: SmsRepository,
    private val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {
    /**
     * Holds the running poll. start() cancels it before launching a new one, so only one poll from
     * start() runs at a time.
     */
    @JvmField var job: Job? = null
    internal val deviceCodeState = MutableStateFlow<FacebookDeviceCode?>(null)
    internal val errorState = MutableStateFlow<Throwable?>(null)
    internal val registrationRequired = MutableStateFlow(false)
    internal val processing = MutableStateFlow(false)
    internal val uiState = MutableStateFlow(FacebookLoginViewState())
    val uiStateFlow: StateFlow<FacebookLoginViewState> = uiState
    private val eventChannel = MutableSharedFlow<String>()
    val eventFlow: SharedFlow<String> = eventChannel

    /** The login tokens, under the name the screen's binder reads. */
    val loggedIn: SharedFlow<String> get() = eventFlow

    /** The view state, under the name the screen's binder reads. */
    val state: StateFlow<FacebookLoginViewState> get() = uiStateFlow

    /** The dispatcher the screen launches the code refresh on. */
    @JvmField
    val dispatcher: CoroutineDispatcher = defaultDispatcher

    init {
        viewModelScope.launch(defaultDispatcher) {
            // Each combined value is merged with the latest view state by transform, and the
            // result is written back into uiState. That means every new state is built on top of
            // the previous one.
            CombineLatestFlow(deviceCodeState, errorState, registrationRequired, processing)
                .combine(uiStateFlow, FacebookLoginViewState::transform)
                .onEach(uiState::emit)
                .collect()
        }
    }

    fun start() {
        job?.cancel()

        // With no device code there is nothing to poll. Any earlier job has already been cancelled
        // at this point.
        val deviceCode = deviceCodeState.value ?: return

        job = viewModelScope.launch(defaultDispatcher) {
            // The code's interval is in seconds, so for example 5 becomes 5000 ms.
            val interval = TimeUnit.SECONDS.toMillis(deviceCode.interval)

            // Poll until the device code has been approved
            while (true) {
                // The wait also comes before the first request, so the first check happens one
                // full interval after start.
                delay(interval)

                val facebookAuthStatus = try {
                    withContext(facebookRepository.ioDispatcher) {
                        FacebookLoginStatusRequest(
                            repository = facebookRepository,
                            deviceCode = deviceCode.code,
                        )
                    }
                } catch (e: Throwable) {
                    // Any failure of the status request is treated as still pending, and the loop
                    // tries again after the next interval.
                    Logger.w(t = e, message = "Authentication pending")

                    continue
                }

                try {
                    val response = withContext(authRepository.dispatcher) {
                        FacebookRegister(repository = authRepository, token = facebookAuthStatus.token)
                    }

                    if (response.success) {
                        eventChannel.emit(response.token)
                    } else {
                        // Clearing the code and raising the flag reaches the screen through the
                        // combined flow set up in init.
                        deviceCodeState.value = null
                        registrationRequired.value = true
                    }
                } catch (throwable: Throwable) {
                    // Cancellation is rethrown so that cancelling the job stops the coroutine
                    // instead of being reported as an error.
                    if (throwable is CancellationException) throw throwable
                    Logger.w(t = throwable, message = "Authenticated with Google but SMS login failed")

                    deviceCodeState.value = null
                    errorState.value = throwable
                }

                // Every registration outcome ends polling. Only failed status requests keep the
                // loop going.
                break
            }
        }
    }
}
