/*
 * Builds OkHttp clients from the app's HeadersInterceptor, MwEnvelopeInterceptor and
 * TokenRefreshInterceptor and sends raw JSON posts to a StubServer, recording each outgoing
 * request through a network interceptor that appends to sent. A locally built Koin container
 * supplies Moshi, the PortalDao and the preference suppliers, and the session and SmsRepository
 * rest on it. Each test logs in with a plain client to get a token, then expires tokens at the
 * stub to drive the failure and renewal paths.
 */
package id

import analytics.DefaultSessionState
import analytics.PreferencesSessionStorage
import analytics.DeviceIdentity
import analytics.TokenRefreshInterceptor
import app.api.SmsApi
import app.di.DataModule
import app.epg.PortalDao
import app.repository.SmsRepository
import eu.obvano.data.model.Profile
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertNotEquals
import org.koin.android.ext.koin.androidContext
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import android.app.Application
import android.content.Context
import app.di.MoshiFactory
import app.di.SharedPreferencesSupplier
import com.squareup.moshi.Moshi
import eu.obvano.data.network.exceptions.MwException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The headers, status and token-renewal rules of the middleware client, against the stub server. */
@OptIn(KoinInternalApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MwInterceptorsTest {
    private val server = StubServer.start(0)
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * koinApplication builds a container without registering it globally, so these tests need no
     * stopKoin.
     */
    private val koin = koinApplication {
        androidContext(app)
        modules(module { single<Moshi> { MoshiFactory.INSTANCE.invoke(this, it) as Moshi } }, DataModule.module)
    }.koin
    /**
     * Session state lives in the "session" preferences file; the two suppliers come from the local
     * root scope with indices 0 and 1.
     */
    private val session = DefaultSessionState(
        PreferencesSessionStorage(
            app.getSharedPreferences("session", Context.MODE_PRIVATE),
            SharedPreferencesSupplier(koin.scopeRegistry.rootScope, 0),
            SharedPreferencesSupplier(koin.scopeRegistry.rootScope, 1)
        ),
        false
    )
    /**
     * The SMS API client that SmsRepository uses when renewing: envelope handling, but no session
     * headers.
     */
    private val smsApi = Retrofit.Builder().baseUrl(server.baseUrl() + "/csms/")
        .client(OkHttpClient.Builder().addInterceptor(MwEnvelopeInterceptor(koin.get())).build())
        .addConverterFactory(EnvelopeConverterFactory())
        .addConverterFactory(MoshiConverterFactory.create(koin.get<Moshi>()))
        .build().create(SmsApi::class.java)
    /**
     * A fixed identity whose device id matches the one passed to SmsRepository below.
     */
    private val identity = object : DeviceIdentity {
        override fun getDeviceDescription() = "test device"
        override fun getDeviceId() = "stub-device-1"
    }
    private val sms = SmsRepository(identity, "stub-device-1", 1, 1, koin.get<PortalDao>(), smsApi, Dispatchers.IO)
    /**
     * Filled by network interceptors, so each entry is the request as it actually went out, after
     * the application interceptors set or left out headers.
     */
    private val sent = mutableListOf<Request>()
    /**
     * No TokenRefreshInterceptor here, so an expired token surfaces as an exception instead of a
     * renewal.
     */
    private val client = OkHttpClient.Builder()
        .addInterceptor(HeadersInterceptor(session))
        .addInterceptor(MwEnvelopeInterceptor(koin.get()))
        .addNetworkInterceptor { chain -> sent += chain.request(); chain.proceed(chain.request()) }
        .build()

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Returns the response body as text; use closes the response.
     */
    private fun post(path: String, json: String) = client.newCall(
        Request.Builder().url(server.baseUrl() + path).post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { it.body!!.string() }

    @Test
    fun credentialsGoOnEveryCallButTheVendorDataAndFailuresBecomeMwExceptions() {
        login()

        post("/mw/channel/getChannels", """{"data":{}}""")
        val channels = sent.last()
        assertEquals("Bearer " + session.token, channels.header("Authorization"))
        assertEquals("android tv", channels.header("devicesType"))
        assertEquals(java.util.Locale.getDefault().isO3Language, channels.header("language"))

        post("/mw/vendor/getData", """{"data":{"vendors_id":1}}""")
        // The vendor data call goes out without Authorization even though the session holds a
        // token.
        assertNull(sent.last().header("Authorization"))

        // From here the stub rejects the current token.
        server.expireTokens()
        try {
            post("/mw/channel/getChannels", """{"data":{}}""")
            throw AssertionError("an expired token must fail")
        } catch (expected: MwException.Unauthorized) {
            // Compares status values, since two exception instances are never equal.
            assertTrue(expected.status == MwException.Unauthorized(null).status)
        }
    }

    /**
     * Builds a fresh client per call with token renewal placed between the header and envelope
     * interceptors; fallbackMac goes straight to TokenRefreshInterceptor.
     */
    private fun channels(fallbackMac: String?) = OkHttpClient.Builder()
        .addInterceptor(HeadersInterceptor(session))
        .addInterceptor(TokenRefreshInterceptor(fallbackMac, session, sms))
        .addInterceptor(MwEnvelopeInterceptor(koin.get()))
        .addNetworkInterceptor { chain -> sent += chain.request(); chain.proceed(chain.request()) }
        .build().newCall(
            Request.Builder().url(server.baseUrl() + "/mw/channel/getChannels")
                .post("""{"data":{}}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().use { it.body!!.string() }

    private fun login() {
        val body = """{"data":{"login":"viewer","password":"secret"}}""".toRequestBody("application/json".toMediaType())
        val login = OkHttpClient().newCall(Request.Builder().url(server.baseUrl() + "/sms/sms/login").post(body).build())
            .execute().use { it.body!!.string() }
        // Pulls the token from the raw login JSON with a regex; the first match's group is stored
        // in the session.
        session.setToken(Regex("\"token\":\"([^\"]+)\"").find(login)!!.groupValues[1])
    }

    @Test
    fun withAProfileTheDeviceLogsInAgainAndTheCallIsRetried() {
        login()
        // The profile is what this case depends on: with it, renewal logs the device in again.
        session.setProfile(Profile(1, false, null, false, false, "Anna", null, null, listOf()))
        val expired = session.token
        server.expireTokens()

        channels(null)
        // A new token replaced the expired one, and the last request sent, the retry, carried it.
        assertNotEquals(expired, session.token)
        assertEquals("Bearer " + session.token, sent.last().header("Authorization"))
    }

    @Test
    fun withoutAProfileAFailedMacLoginClearsTheSessionAndTheFailureStands() {
        login()
        server.expireTokens()
        try {
            // No profile and a MAC the stub doesn't know: renewal fails, the token is cleared, and
            // the original Unauthorized propagates.
            channels("02:00:00:00:00:02")
            throw AssertionError("an unregistered device can't renew the session")
        } catch (expected: MwException.Unauthorized) {
            assertNull(session.token)
        }
    }
}
