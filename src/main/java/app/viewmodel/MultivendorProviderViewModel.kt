/*
 * On creation and on each refresh, launches a provider lookup on the default dispatcher. The
 * lookup waits for network connectivity, then for a plausible clock year, then fetches the
 * provider by MAC address and emits it on events. This class sets state only to Loading or Error,
 * so success is signalled solely through events. When the fetch fails, the cached provider is
 * emitted instead, unless the error is UnknownMac or no cache exists.
 */
package app.viewmodel

import analytics.NetworkMonitor
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.SectionRepository
import app.repository.findWithMacAddress
import eu.obvano.data.model.Provider
import eu.obvano.data.network.exceptions.MwException
import eu.obvano.tv.utils.IncorrectDateTimeException
import eu.obvano.tv.utils.NotConnectedException
import eu.obvano.tv.utils.ProviderManager
import java.util.Calendar
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MultivendorProviderViewModel(
    private val connectivity: NetworkMonitor,
    private val repository: SectionRepository,
    private val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {
    val state = MutableStateFlow<ProviderUiState>(ProviderUiState.Loading)
    /**
     * With no replay or buffer, a provider emitted while nothing collects is dropped, and emit
     * waits for every active collector.
     */
    val events = MutableSharedFlow<Provider>()

    /** The providers found, as the activity's provider binding reads them: the same flow as [events]. */
    val providerFlow: kotlinx.coroutines.flow.SharedFlow<Provider> get() = events

    /**
     * Each call starts a separate coroutine and earlier ones are not cancelled, so overlapping
     * lookups can each emit.
     */
    fun refresh() {
        viewModelScope.launch(defaultDispatcher) {
            state.value = ProviderUiState.Loading

            delay(1_000)

            // Give device up to 10 seconds to establish a connection.
            var attempts = 10
            var isConnected = connectivity.isConnected()
            // Worked example: one immediate check plus up to 10 more at one-second intervals, so
            // the loop gives up about 11 seconds after the initial one-second delay.
            while (!isConnected && attempts > 0) {
                delay(1_000)
                isConnected = connectivity.isConnected()
                attempts--
            }

            if (!isConnected) {
                state.value = ProviderUiState.Error(NotConnectedException())
                return@launch
            }

            // Give the system clock up to a minute to report a plausible year.
            var dateAttempts = 12
            var isDateCorrect = Calendar.getInstance().get(Calendar.YEAR) >= 2021
            // Up to 12 rechecks five seconds apart, which adds about 60 seconds to the wait.
            while (!isDateCorrect && dateAttempts > 0) {
                delay(5_000)
                isDateCorrect = Calendar.getInstance().get(Calendar.YEAR) >= 2021
                dateAttempts--
            }

            if (!isDateCorrect) {
                state.value = ProviderUiState.Error(IncorrectDateTimeException())
                return@launch
            }

            try {
                val provider = withContext(repository.ioDispatcher) { repository.findWithMacAddress() }
                events.emit(provider)
            } catch (e: Throwable) {
                e.printStackTrace()

                val cached = ProviderManager.shared.providerSync.get()
                // UnknownMac always ends in Error, even when a cached provider exists.
                if (e !is MwException.UnknownMac && cached != null) {
                    events.emit(cached)
                } else {
                    state.value = ProviderUiState.Error(e)
                }
            }
        }
    }

    /** Starts the provider lookup again, as the activity's result listeners ask for it. */
    fun reload() = refresh()

    /**
     * Starts the lookup as soon as the view model is constructed, before any collector may be
     * attached to events.
     */
    init {
        refresh()
    }
}
