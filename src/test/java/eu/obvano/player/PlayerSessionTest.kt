/*
 * Each test starts a stub server, the test WorkManager and a Koin container of the app's modules
 * plus the provider-level definitions the player session needs, logs in and resolves a
 * PlayerSession. A test chooses a profile, calls play, and pumps the paused Robolectric main
 * looper until the session's state leaves Loading. It then checks that state, the media item
 * inside the ExoPlayer held by the failover adapter, and what the stub server recorded, such as
 * heartbeats. tearDown resets the session and releases the player before stopping Koin and the
 * server, so the next test can start a fresh global container.
 */
package eu.obvano.player

import analytics.ConnectivityMonitor
import analytics.DeviceIdentity
import analytics.NetworkMonitor
import analytics.PreferencesSessionStorage
import analytics.ProfileStore
import analytics.RecentIdTracker
import analytics.SessionStorage
import analytics.Timestamp
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.app.Application
import android.os.Looper
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.di.AppModuleHolder
import app.di.DataModule
import app.di.DataModuleHolder
import app.di.PlayerModule
import app.di.DeviceLoginDefinition
import app.di.RetryPolicyDefinition
import app.di.MoshiFactory
import com.squareup.moshi.Moshi
import app.di.SharedPreferencesDefinition
import app.di.SharedPreferencesDefinition2
import app.di.SharedPreferencesSupplier
import app.di.WorkManagerDefinition
import app.model.ItemType
import app.repository.ProfileRepository
import app.repository.RecordingAddSuspend
import com.google.android.exoplayer2.ExoPlayer
import eu.obvano.data.model.PlayerType
import eu.obvano.data.model.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.time.Duration
import java.util.Date

/** Playback through the player session PlayerModule builds, with the app's modules, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerSessionTest {
    /**
     * Robolectric supplies a fresh application for each test.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer
    private lateinit var koin: Koin
    private lateinit var session: PlayerSession

    @Before
    fun setUp() {
        server = StubServer.start(0)
        // MainApp starts WorkManager before anything asks for it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // The Provider module is listed first; it points the DRM proxy, middleware and CSMS
        // addresses at the stub.
        koin = startKoin {
            androidContext(app)
            modules(
                module { single { Provider(widevineProxyUrl = server.baseUrl() + "/drm/", mwUrl = server.baseUrl() + "/mw/", portalId = 1, csmsUrl = server.baseUrl() + "/csms/", vendorId = 1) } },
                AppModuleHolder.defaultModule, DataModule.module, DataModuleHolder.module, PlayerModule.module,
                // What the session needs of ProviderModule (not in the build: LazyDeviceIdentity is missing), by its
                // definitions, among them the Moshi registry.
                module {
                    single<Moshi> { MoshiFactory.INSTANCE.invoke(this, it) as Moshi }
                    single<SharedPreferences> { SharedPreferencesDefinition.INSTANCE.invoke(this, it) as SharedPreferences }
                    // The encrypted store wants AndroidKeyStore, which Robolectric lacks: a plain one here.
                    single<SharedPreferences>(named("SecurePreferences")) { app.getSharedPreferences("secure", Context.MODE_PRIVATE) }
                    single<SharedPreferences>(named("LegacySecurePreferences")) { SharedPreferencesDefinition2.INSTANCE.invoke(this, it) }
                    // Unlike the worker tests' graph, the session storage here uses the
                    // unqualified preferences from SharedPreferencesDefinition, resolved by get().
                    single<SessionStorage> { PreferencesSessionStorage(get(), SharedPreferencesSupplier(this, 1), SharedPreferencesSupplier(this, 0)) }
                    // A fixed identity, so the stub sees the same device on every run.
                    single<DeviceIdentity> {
                        object : DeviceIdentity {
                            override fun getDeviceDescription() = "test device"
                            override fun getDeviceId() = "stub-device-1"
                        }
                    }
                    single<ProfileStore> { DeviceLoginDefinition.INSTANCE.invoke(this, it) as ProfileStore }
                    single<NetworkMonitor> {
                        ConnectivityMonitor(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager, null, app.getSystemService(Context.WIFI_SERVICE) as WifiManager)
                    }
                    single<Timestamp> { RetryPolicyDefinition.INSTANCE.invoke(this, it) }
                    single<RecentIdTracker> { WorkManagerDefinition.INSTANCE.invoke(this, it) }
                },
            )
        }.koin
        val body = """{"data":{"login":"viewer","password":"secret"}}""".toRequestBody("application/json".toMediaType())
        val login = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "/sms/sms/login").post(body).build())
            .execute().use { it.body!!.string() }
        // Only the token is stored here; each test selects its own profile through profile().
        koin.get<ProfileStore>().setToken(Regex("\"token\":\"([^\"]+)\"").find(login)!!.groupValues[1])
        // The session is a parameterized definition: it gets the player type and 1L shl 20, which
        // is 1,048,576, as its parameters.
        session = koin.get { parametersOf(PlayerType.ExoPlayer, 1L shl 20) }
    }

    @After
    fun tearDown() {
        // The check covers a setUp that failed before session was assigned, so the Koin context
        // and the server are still stopped.
        if (this::session.isInitialized) {
            // The session is reset before its adapter is released, so the release happens after
            // playback has been torn down.
            session.reset()
            session.playerAdapter.release()
        }
        stopKoin()
        server.stop()
    }

    /**
     * The profile is fetched from the stub through the repository, blocking, and then stored as
     * the current one; an unknown id fails in the repository or the store.
     */
    private fun profile(id: Long) = koin.get<ProfileStore>().setProfile(runBlocking { koin.get<ProfileRepository>().findProfile(id) })

    /** Runs the main looper until the session leaves Loading. */
    private fun played(): PlayerState {
        // A wall-clock bound of ten seconds. A session still Loading at the end is returned as it
        // is, and the caller's cast fails.
        val end = System.currentTimeMillis() + 10_000
        while (session.statusState.value is PlayerState.LoadingState && System.currentTimeMillis() < end) {
            // Each pass advances the paused main looper clock by 10 ms, and the sleep gives
            // network threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
            Thread.sleep(10)
        }
        return session.statusState.value
    }

    private fun exoPlayer(): ExoPlayer {
        // This cast holds only while the session's adapter is a FailoverPlayer.
        val adapter = (session.playerAdapter as FailoverPlayer).droidlogicAdapter
        // Reads the private player field by reflection, so renaming that field in ExoPlayerAdapter
        // breaks every test that inspects the player.
        return ExoPlayerAdapter::class.java.getDeclaredField("player").apply { isAccessible = true }.get(adapter) as ExoPlayer
    }

    @Test
    fun aLiveChannelGoesToTheExoPlayerAndTheHeartbeatReportsIt() {
        profile(11)
        session.play(1, ItemType.Channel)

        val state = played() as PlayerState.PlayingState
        // Channel 1 resolves to the stub's live WAV file under its base address.
        assertEquals(server.baseUrl() + "/media/live/1.wav", state.stream.url)
        // The ExoPlayer got the same URI the session reported, not just a state change.
        assertEquals(state.stream.url, exoPlayer().currentMediaItem!!.localConfiguration!!.uri.toString())
        // Any state other than idle shows that the player was prepared with the item.
        assertTrue(exoPlayer().playbackState != com.google.android.exoplayer2.Player.STATE_IDLE)
        assertTrue(session.mediaSession.isActive)

        // The first beat goes out five seconds after the start.
        val end = System.currentTimeMillis() + 10_000
        // Each pass moves the main clock one second, so the first beat, due five seconds after the
        // start, arrives after about five passes.
        while (server.heartbeats().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            Thread.sleep(10)
        }
        // The loop stops at the first beat, so single() also checks that no second beat went out
        // within the same step.
        val beat = server.heartbeats().single()
        // JSON numbers may decode as Double, so the id goes through Number to Long before the
        // comparison.
        assertEquals(listOf(1L, "Live", false), listOf((beat["id"] as Number).toLong(), beat["type"], beat["isRenewal"]))
    }

    @Test
    fun theLanguagesChosenEarlierOnAChannelAreThePlayersPreferencesWhenItPlaysAgain() {
        profile(11)
        runBlocking {
            // Both choices are saved for channel 1, with null as the third argument, before
            // anything plays.
            koin.get<ProfileRepository>().notifyAudioTrackChanged("ger", 1, null)
            koin.get<ProfileRepository>().notifyTextTrackChanged("fre", 1, null)
        }
        session.play(1, ItemType.Channel)
        assertTrue(played() is PlayerState.PlayingState)
        val preferences = exoPlayer().trackSelectionParameters
        // The saved three-letter codes come back as the two-letter tags the ExoPlayer preferences
        // hold: "ger" as "de" and "fre" as "fr".
        assertEquals(listOf(listOf("de"), listOf("fr")), listOf(preferences.preferredAudioLanguages, preferences.preferredTextLanguages))
    }

    @Test
    fun aCatchUpRatedForTheProfilesAgeAsksForThePinAndOneRatedBelowPlaysFromItsStart() {
        // Profile 12 is the one whose age rating the catch-up check compares against.
        profile(12)
        // Channel 4's day starts at 00:00 UTC with a programme rated 12 (the Kids profile's age) for 105 minutes,
        // then one rated 6.
        val yesterday = Math.floorDiv(System.currentTimeMillis(), 86_400_000L) * 86_400_000L - 86_400_000L
        // yesterday is midnight UTC of the previous day: floorDiv by 86,400,000 ms gives the day
        // number, times one day gives today's midnight, and one day is subtracted. Ten minutes in
        // falls inside the 105-minute programme rated 12.
        session.play(4, ItemType.Channel, Date(yesterday + 10 * 60_000))
        assertEquals(12L, (played() as PlayerState.PinRequiredState).profile.id)
        // No stream reaches the adapter while the PIN is outstanding.
        assertNull(session.playerAdapter.getStream())

        // 110 minutes is past the 105-minute programme, inside the one rated 6.
        val start = yesterday + 110 * 60_000
        session.play(4, ItemType.Channel, Date(start))
        assertTrue(played() is PlayerState.PlayingState)
        // The timeshift URL carries the start in seconds; start is a whole number of minutes after
        // midnight, so start / 1000 divides exactly.
        assertEquals(server.baseUrl() + "/media/timeshift/4.mkv?start=" + start / 1000, exoPlayer().currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun aBoughtVodPlaysAndAnUnboughtOneShowsTheVendorsPlaceholder() {
        profile(11)
        session.play(1, ItemType.VOD)
        assertTrue(played() is PlayerState.PlayingState)
        assertEquals(server.baseUrl() + "/media/vod/1.wav", exoPlayer().currentMediaItem!!.localConfiguration!!.uri.toString())

        // VOD 4 is not bought for this profile, so the session shows the vendor's placeholder
        // instead of a stream.
        session.play(4, ItemType.VOD)
        assertEquals("Movie locked", (played() as PlayerState.LockedState).placeholder!!.title)
        assertNull(session.playerAdapter.getStream())
    }

    @Test
    fun aRecordingPlaysItsOwnStreamUnderItsChannel() {
        profile(11)
        // Today's first programme on channel 1 (stub event id: channel * 10^6 + (epoch day % 10^4) * 100 + slot).
        val news = 1_000_000L + (Math.floorDiv(System.currentTimeMillis(), 86_400_000L) % 10_000) * 100
        // The recording is created through the app's own use case, whose repository koin.get()
        // resolves by type, before it is played.
        runBlocking { RecordingAddSuspend(news, koin.get()).invoke() }

        session.play(news, ItemType.Recording)
        assertTrue(played() is PlayerState.PlayingState)
        // The target pairs the recording id with channel 1, the channel the stub gives the event.
        assertEquals(PlaybackTarget.Recording(news, 1L), session.itemState.value)
        assertEquals(server.baseUrl() + "/media/recording/$news.wav", exoPlayer().currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun aChannelTheStubCannotStreamShowsTheOutageAndAnUnknownOneAnError() {
        profile(11)
        // Channel 5 exists but has no stream at the stub, which gives the outage state with its
        // text, not an error.
        session.play(5, ItemType.Channel)
        assertEquals("This content is not available", (played() as PlayerState.OutageState).outageImageUrl)

        session.play(99, ItemType.Channel)
        // Channel 99 is unknown to the stub, so the session ends in ErrorState.
        assertTrue(played() is PlayerState.ErrorState)
    }
}
