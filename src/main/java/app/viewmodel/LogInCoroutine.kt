/*
 * Drives login. It waits for connectivity and a plausible system clock, then gets a token and
 * stores it in sessionStore. It may run the preview update check before loading profiles and
 * setting one final LoginState. Errors thrown after the clock check become Error, or Cancelled or
 * Loading when the credentials were rejected.
 */
package app.viewmodel

import analytics.retryIOWithDefaults
import app.repository.loginWithDevice
import eu.obvano.data.model.Profile
import eu.obvano.data.network.exceptions.MwException
import eu.obvano.data.network.exceptions.SmsException
import eu.obvano.tv.utils.IncorrectDateTimeException
import eu.obvano.tv.utils.NotConnectedException
import eu.obvano.tv.utils.OutdatedVersionException
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun AppViewModel.logInCoroutine(
    skipPreview: Boolean,
    skipPinForProfile: Boolean,
    token: String?,
    oauth: Boolean,
    password: String?
) {
    state.value = LoginState.Success
    delay(100L)

    // Wait up to ten seconds for a network connection
    var isConnected = authStore.isConnected()
    var connectedMaxRetries = 10
    // The first check runs before the loop, so there are up to eleven checks in total.
    while (!isConnected && connectedMaxRetries > 0) {
        delay(1000L)
        isConnected = authStore.isConnected()
        connectedMaxRetries--
    }

    if (!isConnected) {
        state.value = LoginState.Error(NotConnectedException())
        return
    }

    // Wait up to a minute for the system clock to be set
    var dateTimeValid = Calendar.getInstance().get(Calendar.YEAR) >= 2021
    var dateTimeMaxErrors = 12
    // Counting the first check, the year is read up to thirteen times, 5000 ms apart.
    while (!dateTimeValid && dateTimeMaxErrors > 0) {
        delay(5000L)
        dateTimeValid = Calendar.getInstance().get(Calendar.YEAR) >= 2021
        dateTimeMaxErrors--
    }

    if (!dateTimeValid) {
        state.value = LoginState.Error(IncorrectDateTimeException())
        return
    }

    try {
        // tokenFetch decides where the token comes from, and the token is saved to sessionStore
        // before any later step can fail.
        val receivedToken = retryIOWithDefaults(retries = 15) {
            tokenFetch(token, oauth, password)
        }.also(sessionStore::setToken)

        if (!skipPreview) {
            try {
                val checkResult = previewRepository.check()
                if (checkResult.isUpdateAvailable) {
                    state.value = LoginState.Error(
                        OutdatedVersionException(checkResult.isUpdateRequired)
                    )
                    return
                }
            } catch (t: Throwable) {
                Timber.w(t, "Unable to fetch remote config")
            }
        }

        val profiles = retryIOWithDefaults(retries = 15) { profilesFetch() }

        // With several profiles the user must choose one, so the token is passed on in
        // ProfileNeeded instead of logging in.
        if (profiles.size > 1) {
            state.value = LoginState.ProfileNeeded(receivedToken, profiles)
            return
        }

        // An empty list makes first() throw NoSuchElementException, which the catch below turns
        // into LoginState.Error.
        val profile = profiles.first()

        if (profile.pin != null && profile.pinProtected) {
            state.value = LoginState.PinNeeded(profile, receivedToken)
            return
        }

        loginProfile(profile, receivedToken)
    } catch (e: Throwable) {
        Timber.e(e, "Failed to establish session")
        // Unauthorized is matched by type, but IncorrectLoginPassword by equality, because
        // tokenFetch throws that single instance.
        val isCredentialsInvalid =
            (e is MwException.Unauthorized) || (e == SmsException.IncorrectLoginPassword)

        if (isCredentialsInvalid) {
            if (skipPinForProfile) {
                state.value = LoginState.Cancelled
            } else {
                state.value = LoginState.Loading
            }
        } else {
            state.value = LoginState.Error(e)
        }
    }
}

private suspend fun AppViewModel.tokenFetch(
    token: String?,
    oauth: Boolean,
    password: String?
): String {
    // An explicit token takes priority over oauth, and oauth over the password.
    if (token != null) return token

    if (oauth) {
        return withContext(profileRepository.dispatcher) {
            profileRepository.loginWithDevice()
        }.token
    }

    // A null or empty password fails here and is then treated as invalid credentials.
    if (password.isNullOrEmpty()) {
        throw SmsException.IncorrectLoginPassword
    }

    return profileRepository.login(password).token
}

private suspend fun AppViewModel.profilesFetch(): List<Profile> = withContext(
    settingsRepository.ioDispatcher
) {
    settingsRepository.findAll()
}
