/*
 * Tries logging in with the view model's default MAC value unless it is null or the vendor config
 * disables MAC login, and emits the returned token as an action event.
 */
package app.viewmodel

internal class LoginMacCollector(
    private val `this$0`: LoginViewModel,
) {
    suspend operator fun invoke() {
        val mac = `this$0`.defaultLogin
        if (mac == null) {
            timber.log.Timber.d("No MAC address, not trying to login by MAC")

            return
        }

        try {
            val preferences = `this$0`.preferences.findWithCurrentId()

            if (!preferences.loginByMacEnabled) {
                timber.log.Timber.d("Login by MAC address is disabled in vendor config")

                return
            }
            try {
                `this$0`.actionEvents.emit(`this$0`.loginRepository.loginByMac(mac).token)
                timber.log.Timber.d("Logged in via MAC address")
            } catch (error: Throwable) {
                timber.log.Timber.e(error, "Login via MAC address failed")
            }
        } catch (error: Throwable) {
            // Only preference-lookup failures reach here, because login failures are already
            // logged by the inner handler.
            error.printStackTrace()
        }
    }
}
