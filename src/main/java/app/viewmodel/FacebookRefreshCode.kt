/*
 * Clears device-code, error and registration state, fetches a device login code on the
 * repository's IO dispatcher, then calls start(); any failure is logged and kept in errorState.
 */
package app.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun FacebookLoginViewModel.fetchDeviceCode() {
    deviceCodeState.value = null
    errorState.value = null
    registrationRequired.value = false
    processing.value = true
    delay(100)
    try {
        deviceCodeState.value = withContext(
            facebookRepository.ioDispatcher
        ) {
            facebookRepository.deviceLoginCode()
        }

        start()
    } catch (t: Throwable) {
        Timber.e(t, "Failed to fetch device login code")
        errorState.value = t
    }
    // Reset on both the success and failure paths.
    processing.value = false
}
