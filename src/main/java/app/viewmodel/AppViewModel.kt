package app.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.tasks.await
import app.tv.UpdateChecker
import com.squareup.moshi.JsonDataException
import eu.obvano.data.model.Profile
import app.repository.ChannelRepository
import app.repository.FirebaseRepository
import app.repository.ProfileRepository
import app.repository.PushRepository
import app.repository.RepositoryManager
import app.repository.SmsRepository
import app.repository.VendorRepository
import analytics.NetworkMonitor
import analytics.ProfileStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.tvprovider.media.tv.PreviewChannelHelper
import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber

/**
 * Holds the login state for the app's entry screens and moves it between Loading, Success,
 * LoggedIn, ProfilesNeedSelection, Cancelled and Error. Each public action cancels the job held in
 * currentJob and starts a new one, so at most one of these jobs is tracked at a time.
 */
public class AppViewModel(
    private val startupRepository: ChannelRepository,
    internal val authStore: NetworkMonitor,
    private val pushRepository: PushRepository,
    internal val previewRepository: UpdateChecker,
    private val firebaseRepository: FirebaseRepository,
    private val channelManager: PreviewChannelHelper,
    internal val settingsRepository: ProfileRepository,
    savedStateHandle: SavedStateHandle,
    internal val sessionStore: ProfileStore,
    private val preferences: SharedPreferences,
    internal val profileRepository: SmsRepository,
    private val cacheRepository: RepositoryManager,
    private val vendorRepository: VendorRepository,
    private val defaultDispatcher: CoroutineDispatcher
) : ViewModel() {

    private val savedStateHandle: SavedStateHandle = savedStateHandle
    internal val savedState: SavedStateHandle get() = savedStateHandle
    @JvmField
    internal val state: MutableStateFlow<LoginState>
    /**
     * The most recent job started by resolveSession, load, selectProfile or logOut. Each of these
     * cancels it before replacing it, so an older flow cannot write state after a newer one
     * starts.
     */
    private var currentJob: Job? = null

    init {
        val savedState = savedStateHandle.get<LoginState>("root_state")

        // A state restored from the handle under "root_state" takes priority; without one, the
        // flow starts at Success.
        state = MutableStateFlow(savedState ?: LoginState.Success)

        viewModelScope.launch(defaultDispatcher) {
        }

        viewModelScope.launch(defaultDispatcher) {
        }
    }

    /**
     * Clears the caches and deletes every preview channel only when a profile is stored and its id
     * differs from the new one. For example, stored id 5 and new id 7 clears everything, while
     * stored id 5 and new id 5, or no stored id at all, clears nothing.
     */
    private suspend fun clearAllCachesIfNeeded(newProfileId: Long?) {
        // The full stored profile is preferred, and the bare stored id is the fallback.
        val profileId = sessionStore.getProfile()?.id ?: sessionStore.getProfileId()

        if (profileId != null && newProfileId != profileId) {
            cacheRepository.clearAllCaches()
            val existingChannels = channelManager.allChannels
            for (channel in existingChannels) {
                channelManager.deletePreviewChannel(channel.id)
            }
        }
    }

    /**
     * Returns a PlayChannel action for the startup channel, or null when there is none. A
     * JsonDataException also gives null, but any other exception reaches the caller.
     */
    private suspend fun getStartupAction(): NavigationAction? {
        val channel = try {
            withContext(startupRepository.dispatcher) {
                startupRepository.findForStartup()
            }
        } catch (e: JsonDataException) {
            null
        }

        return channel?.let { NavigationAction.PlayChannel(it.id) }
    }

    /**
     * The order matters: caches are cleared against the previous profile before the new one is
     * stored, otherwise the id comparison would always match.
     */
    internal suspend fun loginProfile(profile: Profile, token: String?) {
        clearAllCachesIfNeeded(profile.id)
        sessionStore.setProfile(profile)

        // Failing to get the messaging token is only logged; login continues without push
        // registration.
        val firebaseToken = try {
            FirebaseMessaging.getInstance().token.await()
        } catch (e: Throwable) {
            Timber.w(e, "Failed to fetch Firebase messaging token")
            null
        }
        if (firebaseToken != null) {
            withContext(pushRepository.ioDispatcher) {
                pushRepository.registerEndpoint(firebaseToken)
            }
        }

        // The portal, vendor and startup action are all gathered before LoggedIn is published, so
        // observers receive a complete state in a single update.
        val portal = withContext(profileRepository.dispatcher) {
            profileRepository.findPortal()
        }

        val vendor = vendorRepository.findWithCurrentId()

        val startupAction = getStartupAction()
        state.value = LoginState.LoggedIn(portal, profile, startupAction, token, vendor)
    }

    public fun getState(): StateFlow<LoginState> {
        return state
    }

    /** The current login state, as the main fragment reads it at start. */
    public val loginState: LoginState get() = state.value

    /**
     * deepLink, when given, replaces the stored token. With invalidateToken, the stored token is
     * cleared once the job starts, but tokenToUse has already been read and is still used.
     */
    public fun resolveSession(deepLink: String? = null, invalidateToken: Boolean = false) {
        currentJob?.cancel()

        val hasProfile = sessionStore.hasProfile()
        val alreadySkipped = preferences.getBoolean("already_skipped_login", false)
        val macAddress = authStore.getMacAddresses().firstOrNull()
        val tokenToUse = deepLink ?: sessionStore.getToken()

        // With no token, no stored profile and no usable MAC address, nothing is launched. The
        // state becomes Cancelled if the user skipped login before, and Loading otherwise.
        if (tokenToUse == null && !hasProfile && (macAddress == null || macAddress.isEmpty())) {
            state.value = if (alreadySkipped) LoginState.Cancelled else LoginState.Loading
            return
        }

        currentJob = viewModelScope.launch(defaultDispatcher) {
            state.value = LoginState.Success
            // Success is published first and the job then waits 100 ms. Cancelling currentJob
            // during this wait stops the job before any store is touched.
            delay(100L)

            try {
                if (invalidateToken) {
                    sessionStore.setToken(null)
                }

                // With a token or a MAC address, the portal is checked first. An enabled portal
                // gives LoggedIn with no profile, and a disabled one gives Cancelled. If either
                // call throws, the flow continues with the steps below.
                if (tokenToUse != null || macAddress != null) {
                    try {
                        val portal = profileRepository.getPortal()
                        val vendor = vendorRepository.findWithCurrentId()

                        if (!portal.disabled) {
                            state.value = LoginState.LoggedIn(portal, null, null, tokenToUse, vendor)
                            return@launch
                        }
                        state.value = LoginState.Cancelled
                        return@launch
                    } catch (e: Throwable) {
                    }
                }

                // This reads the store again instead of using hasProfile, so a profile stored
                // after the check above is taken into account.
                if (tokenToUse != null && !sessionStore.hasProfile()) {
                    sessionStore.setToken(tokenToUse)
                    logInCoroutine(false, false, tokenToUse, false, null)
                    return@launch
                }

                // The portal must be enabled before any profile is logged in; a disabled portal
                // ends the flow with Cancelled.
                val portal = profileRepository.getPortal()
                if (portal.disabled) {
                    state.value = LoginState.Cancelled
                    return@launch
                }

                if (hasProfile) {
                    val profile = sessionStore.getProfile()
                    if (profile != null) {
                        loginProfile(profile, tokenToUse)
                        return@launch
                    }
                }

                // When only an id was kept, the profile is fetched and stored again. If that fetch
                // fails, the stored profile is cleared and the flow falls through to profile
                // selection.
                val savedProfileId = sessionStore.getProfileId()
                if (savedProfileId != null) {
                    try {
                        val profile = withContext(settingsRepository.dispatcher) {
                            settingsRepository.findProfile(savedProfileId)
                        }
                        sessionStore.setProfile(profile)
                        loginProfile(profile, tokenToUse)
                        return@launch
                    } catch (e: Throwable) {
                        // Rethrowing cancellation lets a newer call end this job without the
                        // stored profile being wiped.
                        if (e is CancellationException) throw e
                        sessionStore.setProfile(null)
                    }
                }

                // The token is persisted and push registration is attempted before the profile
                // list is shown.
                if (tokenToUse != null) {
                    sessionStore.setToken(tokenToUse)

                    val firebaseToken = try {
                        FirebaseMessaging.getInstance().token.await()
                    } catch (e: Throwable) {
                        Timber.w(e, "Failed to fetch Firebase messaging token")
                        null
                    }
                    if (firebaseToken != null) {
                        withContext(pushRepository.ioDispatcher) {
                            pushRepository.registerEndpoint(firebaseToken)
                        }
                    }
                }

                state.value = LoginState.ProfilesNeedSelection(portal, tokenToUse)
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                // An InvalidCredentialsException skips this block and leads to Cancelled below.
                // Every other failure publishes Error and clears both the token and the profile.
                if (e !is InvalidCredentialsException) {
                    Timber.e(e, "Failed to retrieve profiles")
                    state.value = LoginState.Error(e)
                    sessionStore.setToken(null)
                    sessionStore.setProfile(null)
                    return@launch
                }
            }

            // Reached after the profile list is published, and after an
            // InvalidCredentialsException.
            state.value = LoginState.Cancelled
        }
    }

    /**
     * The login flow (network, clock, update check, then the profiles) with the given token, or
     * the stored one; the outdated-version screen's Skip runs it without the update check.
     */
    public fun load(token: String? = null, skipPreview: Boolean = false) {
        // The token defaults to the stored one when none is passed; skipPreview is forwarded as
        // the first argument.
        currentJob?.cancel()
        currentJob = viewModelScope.launch(defaultDispatcher) {
            logInCoroutine(skipPreview, false, token ?: sessionStore.getToken(), false, null)
        }
    }

    /** Try again on a gate screen: the session is resolved again, checks included. */
    public fun retry() = resolveSession()

    /**
     * Logs in the chosen profile under the same Success-then-wait pattern. Any failure other than
     * cancellation is published as Error, and the stores are left as they are.
     */
    public fun selectProfile(profile: Profile, token: String?) {
        currentJob?.cancel()
        currentJob = viewModelScope.launch(defaultDispatcher) {
            state.value = LoginState.Success
            delay(100L)
            try {
                loginProfile(profile, token)
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                Timber.e(e, "Failed to establish session")
                state.value = LoginState.Error(e)
            }
        }
    }

    /**
     * Every cleanup step catches its own failure, so a failed cache clear or channel delete still
     * lets the session be cleared at the end.
     */
    public fun logOut() {
        currentJob?.cancel()
        currentJob = viewModelScope.launch(defaultDispatcher) {
            state.value = LoginState.Success
            delay(100L)

            try {
                cacheRepository.clearCaches()
            } catch (e: Throwable) {
                Timber.w(e, "Failed to clear caches")
            }

            try {
                val existingChannels = channelManager.allChannels
                for (channel in existingChannels) {
                    channelManager.deletePreviewChannel(channel.id)
                }
            } catch (e: Throwable) {
                Timber.w(e, "Failed to delete preview channels")
            }

            // Removing the skip flag means that a later resolveSession with no credentials gives
            // Loading rather than Cancelled. apply writes the change asynchronously.
            preferences.edit()
                .remove("already_skipped_login")
                .remove("tv_channels_opened")
                .remove("tv_events_opened")
                .remove("tv_tv_guide_opened")
                .apply()

            // The device is unregistered with the current messaging token. A failure to get the
            // token or to unregister is only logged.
            try {
                val firebaseToken = FirebaseMessaging.getInstance().token.await()
                withContext(firebaseRepository.ioDispatcher) {
                    firebaseRepository.unregisterDevice(firebaseToken)
                }
            } catch (e: Throwable) {
                Timber.w(e, "Failed to unregister Firebase id")
            }

            // The token and profile are cleared last, after all cleanup, and Loading matches the
            // state resolveSession publishes when there are no credentials and no skip flag.
            sessionStore.setToken(null)
            sessionStore.setProfile(null)
            state.value = LoginState.Loading
        }
    }
}
