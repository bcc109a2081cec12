package id

import analytics.DefaultSessionState
import analytics.PreferencesSessionStorage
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

/** The headers and status rules of the middleware client, against the stub server. */
@OptIn(KoinInternalApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MwInterceptorsTest {
    private val server = StubServer.start(0)
    private val app: Application = RuntimeEnvironment.getApplication()
    private val koin = koinApplication {
        modules(module { single<Moshi> { MoshiFactory.INSTANCE.invoke(this, it) as Moshi } })
    }.koin
    private val session = DefaultSessionState(
        PreferencesSessionStorage(
            app.getSharedPreferences("session", Context.MODE_PRIVATE),
            SharedPreferencesSupplier(koin.scopeRegistry.rootScope, 0),
            SharedPreferencesSupplier(koin.scopeRegistry.rootScope, 1)
        ),
        false
    )
    private val sent = mutableListOf<Request>()
    private val client = OkHttpClient.Builder()
        .addInterceptor(HeadersInterceptor(session))
        .addInterceptor(MwEnvelopeInterceptor(koin.get()))
        .addNetworkInterceptor { chain -> sent += chain.request(); chain.proceed(chain.request()) }
        .build()

    @After
    fun tearDown() {
        server.stop()
    }

    private fun post(path: String, json: String) = client.newCall(
        Request.Builder().url(server.baseUrl() + path).post(json.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { it.body!!.string() }

    @Test
    fun credentialsGoOnEveryCallButTheVendorDataAndFailuresBecomeMwExceptions() {
        val login = post("/sms/sms/login", """{"data":{"login":"viewer","password":"secret"}}""")
        session.setToken(Regex("\"token\":\"([^\"]+)\"").find(login)!!.groupValues[1])

        post("/mw/channel/getChannels", """{"data":{}}""")
        val channels = sent.last()
        assertEquals("Bearer " + session.token, channels.header("Authorization"))
        assertEquals("android tv", channels.header("devicesType"))
        assertEquals(java.util.Locale.getDefault().isO3Language, channels.header("language"))

        post("/mw/vendor/getData", """{"data":{"vendors_id":1}}""")
        assertNull(sent.last().header("Authorization"))

        server.expireTokens()
        try {
            post("/mw/channel/getChannels", """{"data":{}}""")
            throw AssertionError("an expired token must fail")
        } catch (expected: MwException.Unauthorized) {
            assertTrue(expected.status == MwException.Unauthorized(null).status)
        }
    }
}
