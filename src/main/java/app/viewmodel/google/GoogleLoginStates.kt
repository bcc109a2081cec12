package app.viewmodel.google

import app.viewmodel.GoogleLoginViewState

/**
 * The Google login view state from the login flags: the SMS-sent flag (isWaiting) shows the
 * finish-on-mobile message, isLoading the refreshing user code, and the device code is the user
 * code to type.
 */
fun GoogleLoginState(
    error: Throwable?,
    isLoading: Boolean,
    isWaiting: Boolean,
    deviceCode: String?,
    verificationUrl: String?,
): GoogleLoginViewState = GoogleLoginViewState(error, isWaiting, isLoading, deviceCode, verificationUrl)
