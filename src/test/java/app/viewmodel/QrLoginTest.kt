/*
 * Builds CustomerApi with Retrofit against the stub server, wraps it in CustomerRepository and
 * drives QrLoginViewModel. After the Start action the test waits for a code in state, has the stub
 * approve that code, then waits for isLoggedIn. The token arrives on events and is collected in
 * the background. Only Moshi comes from Koin, through an isolated koinApplication, so no global
 * context is started and tearDown has none to stop.
 */
package app.viewmodel

import android.app.Application
import app.api.CustomerApi
import app.di.MoshiFactory
import app.repository.CustomerRepository
import com.squareup.moshi.Moshi
import id.EnvelopeConverterFactory
import id.MwEnvelopeInterceptor
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubserver.StubServer

/** QR-code login: the screen gets a code, polls for it, and hands on the token once a phone approved it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QrLoginTest {
    private val server = StubServer.start(0)
    /**
     * koinApplication builds a standalone Koin instance instead of the global one. It is used only
     * to get the Moshi that MoshiFactory produces.
     */
    private val moshi = koinApplication {
        modules(module { single<Moshi> { MoshiFactory.INSTANCE.invoke(this, it) as Moshi } })
    }.koin.get<Moshi>()
    private val scope = CoroutineScope(Dispatchers.IO)

    @After
    fun tearDown() {
        scope.cancel()
        server.stop()
    }

    @Test
    fun anApprovedCodeLogsIn() {
        // Retrofit asks converter factories in the order they were added: EnvelopeConverterFactory
        // first, then MoshiConverterFactory for whatever the first one declines.
        // MwEnvelopeInterceptor sees every request and response.
        val api = Retrofit.Builder().baseUrl(server.baseUrl() + "/mw/")
            .client(OkHttpClient.Builder().addInterceptor(MwEnvelopeInterceptor(moshi)).build())
            .addConverterFactory(EnvelopeConverterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build().create(CustomerApi::class.java)
        val viewModel = QrLoginViewModel(CustomerRepository(1, api, Dispatchers.IO), Dispatchers.IO)
        val tokens = Collections.synchronizedList(mutableListOf<Any?>())
        scope.launch { viewModel.events.collect { tokens += it } }

        runBlocking { viewModel.actions.send(QrLoginViewModel.Action.Start.INSTANCE) }
        // The code shows up in state asynchronously, and approving it needs its value.
        await("a code") { (viewModel.state.value as QrLoginViewModel.State).code != null }
        val state = viewModel.state.value as QrLoginViewModel.State
        assertTrue(state.isQrContainerVisible && !state.isLoggedIn)

        // Until the phone approves the code, polling finds no token.
        server.approveQrCode(state.code!!, 1)
        await("the login") { (viewModel.state.value as QrLoginViewModel.State).isLoggedIn }
        // Exactly one token event, so the approval is reported once.
        assertEquals(1, tokens.size)
        assertTrue((tokens[0] as String).isNotEmpty())
    }
}
