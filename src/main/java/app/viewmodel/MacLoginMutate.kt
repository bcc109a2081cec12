/*
 * Drives the MAC login screen by emitting states to the collector. If there is no MAC address, it
 * emits Error and stops. Otherwise it emits MacAddressFound from the vendor data, then retries the
 * MAC login every 3 seconds. On success it publishes the token and emits Loading. If the vendor
 * lookup fails, it emits Error.
 */
package app.viewmodel

import app.viewmodel.MacLoginState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber as Logger

internal suspend fun MacLoginViewModel.mutate(
    flowCollector: FlowCollector<MacLoginState>,
) {
    // A missing MAC address ends the call before any repository is touched.
    val macAddress = macAddress ?: run {
        flowCollector.emit(MacLoginState.Error(throwable = RuntimeException("No MAC address found")))
        return
    }

    try {
        val vendorData = phoneRepository.findWithCurrentId()
        flowCollector.emit(MacLoginState.MacAddressFound(serialNumber = vendorData.macAddress))

        var loggedIn = false

        // Retry the login every 3 seconds until it goes through
        while (!loggedIn) {
            delay(3000)

            try {
                val token = loginRepository.loginByMac(macAddress).token

                mutableEvents.emit(token)

                // The flag is set only after the token has been published.
                loggedIn = true
                flowCollector.emit(MacLoginState.Loading)
            } catch (e: Throwable) {
                // A failed login is only printed, and the loop retries with no limit.
                e.printStackTrace()
            }
        }
    } catch (throwable: Throwable) {
        Logger.d(t = throwable, message = "Failed to fetch data")
        flowCollector.emit(MacLoginState.Error(throwable))
    }
}
