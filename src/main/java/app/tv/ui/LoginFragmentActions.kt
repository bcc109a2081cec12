package app.tv.ui

import androidx.navigation.fragment.findNavController

/** The PIN screen in front of the system settings. */
typealias SystemSettingsPinFragment = PinSettingsFragment

/** Back on a login screen that may not be dismissed: asks before leaving the app. */
fun ExitConfirmDialog(fragment: LoginFragment) {
    ExitConfirmCallback(fragment).invoke(null)
}

/** Opens the system settings once their PIN was entered. */
fun LoginFragment.openSystemSettings(@Suppress("UNUSED_PARAMETER") systemSettingsPin: String) {
    findNavController().navigate("system_settings")
}

/** Asks the view model for the login methods again. */
suspend fun LoginFragment.refreshLoginAndGatewaysAction() = loginRefreshCoroutine()
