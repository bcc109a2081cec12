/*
 * Builds the login screen's action list and image as mutations. It first emits a placeholder list
 * holding one spacer and waits a second. It then reads the portal and the current vendor
 * preferences to decide which login buttons to add, and emits the full list with an optional
 * image. If any step fails, the error goes to the view model's mutation channel and a shorter list
 * with no login fields and no image is emitted instead.
 */
package app.viewmodel

import app.model.rows.GuidedActionModel
import app.viewmodel.LoginViewModel.LoginMutation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class LoginMutateCollector (
    private val `this$0`: LoginViewModel,
    private val `$this_flow`: FlowCollector<LoginMutation>,
) {
    suspend operator fun invoke() {
        `$this_flow`.emit(LoginMutation.SetActionsMutation(
            listOf(LoginViewModel.spacerTwoItem),
            null
        ))

        try {
            // The one-second delay can be cancelled; cancellation surfaces as
            // CancellationException and is rethrown below rather than reported.
            delay(1000L)
            val actions = mutableListOf<GuidedActionModel>()

            if (`this$0`.allowPasswordLogin) {
                // If we allow password login
                actions.add(LoginViewModel.spacerThreeItem)
            }

            actions.addAll(listOf(
                LoginViewModel.loginItem,
                LoginViewModel.passwordItem,
                LoginViewModel.logInItem
            ))

            if ("exampleGooglePlayStore".equals("AtvLauncher", ignoreCase = true)) {
                // Add a "Try again" button
                actions.add(LoginViewModel.tryAgainItem)
            }

            val portal = `this$0`.loginRepository.getPortal()
            val preferences = `this$0`.preferences.findWithCurrentId()
            // The MAC button needs both the vendor flag and a default MAC value, the same checks
            // LoginMacCollector makes before it tries that login.
            val supportsMacLogin = preferences.loginByMacEnabled && `this$0`.defaultLogin != null
            val supportsQrLogin = preferences.qrLoginEnabled

            // One spacer opens the optional group. For example, MAC on and QR off adds a spacer
            // then macAddressItem, while both off adds no spacer, so the list goes straight to the
            // closing spacer and preferences.
            if (supportsMacLogin || supportsQrLogin) {
                actions.add(LoginViewModel.getSpacerItem())

                if (supportsMacLogin) {
                    // Add a "Log in via MAC Address" button
                    actions.add(LoginViewModel.macAddressItem)
                }

                if (supportsQrLogin) {
                    // Add a "QR code" button
                    actions.add(LoginViewModel.qrCodeItem)
                }

                if (portal.loginProviders.contains("facebook") && `this$0`.allowQrLogin) {
                    // Add a "Login with Facebook" button
                    actions.add(LoginViewModel.facebookItem)
                }

                if (portal.loginProviders.contains("google") && `this$0`.allowMacLogin) {
                    // Add a "Login with Google" button
                    actions.add(LoginViewModel.googleItem)
                }
            }

            actions.add(LoginViewModel.getSpacerItem())

            if (`this$0`.allowFacebookLogin) {
                actions.add(LoginViewModel.providerItem)
            }

            actions.add(LoginViewModel.preferencesItem)

            if ("exampleGooglePlayStore".equals("Launcher", ignoreCase = true)) {
                actions.add(LoginViewModel.skipItem)
            }

            // The vendor image wins and is always shown. Only without one may the provider's image
            // be used, with the provider's own show flag, and a provider with no image yields
            // null.
            val image = preferences.loginImage
                ?.let {
                    // Vendor provides its own
                    LoginImage(true, it)
                }
                ?: if ("exampleGooglePlayStore".equals("multivendor", ignoreCase = true)) {
                    // Provider provides its own when the vendor has none
                    `this$0`.provider
                        .loginImage
                        ?.let { LoginImage(`this$0`.provider.showLoginImage, it) }
                } else {
                    null
                }

            `$this_flow`.emit(LoginMutation.SetActionsMutation(
                actions,
                image
            ))
            // Returning here skips the fallback list below, which is built only after a caught
            // failure.
            return
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            timber.log.Timber.e(error, "Failed to fetch data")

            // The failure is reported through the channel, and the screen still receives a list of
            // actions.
            `this$0`.mutationChannel.send(error)
        }

        // Fallback actions after a failed fetch
        val actions = mutableListOf(LoginViewModel.separatorItem)

        if ("exampleGooglePlayStore".equals("AtvLauncher", ignoreCase = true)) {
            // Add a "Try again" button
            actions.add(LoginViewModel.getSpacerItem())
            actions.add(LoginViewModel.tryAgainItem)
        }

        actions.add(LoginViewModel.getSpacerItem())

        if (`this$0`.allowFacebookLogin) {
            actions.add(LoginViewModel.providerItem)
        }

        actions.add(LoginViewModel.preferencesItem)

        if ("exampleGooglePlayStore".equals("Launcher", ignoreCase = true)) {
            actions.add(LoginViewModel.skipItem)
        }

        `$this_flow`.emit(LoginMutation.SetActionsMutation(
            actions,
            null
        ))
    }
}
