/*
 * Starts a stub server and a Koin graph built from the app's own modules, with a provider whose
 * second address points at the stub's login path, then takes the SmsApi from that graph. The test
 * calls it with a wrong password, an unregistered MAC address and the right password, checking
 * each failure against its SmsException value and the success for a non-empty token. After each
 * test, Koin and the server stop.
 */
package id

import android.app.Application
import app.api.SmsApi
import app.di.AppModuleHolder
import app.di.DataModule
import app.di.DataModuleHolder
import app.di.ProviderModule
import eu.obvano.data.model.Provider
import eu.obvano.data.network.exceptions.SmsException
import eu.obvano.data.network.model.MwRequestBody
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The login service's status codes, through the "Sms" client the app's modules build on its settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmsErrorCodesTest {
    private val server = StubServer.start()
    /**
     * The graph is started in a field initializer, so each test instance gets its own global Koin
     * context; the stopKoin in tearDown is needed, or the next startKoin fails because a context
     * already exists.
     */
    private val sms = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        // The chosen provider, registered as MainApp registers the stored one.
        val provider = Provider(null, null, false, null, server.baseUrl() + "/mw/", 1, server.baseUrl() + "/csms/", 1)
        modules(module { single { provider } }, AppModuleHolder.defaultModule, DataModule.module, DataModuleHolder.module, ProviderModule)
    }.koin.get<SmsApi>()

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /**
     * Returns the error the suspending call throws, or null when it completes, so assertEquals can
     * compare it with the expected exception value.
     */
    private fun failure(call: suspend () -> Unit): Throwable? =
        try { runBlocking { call() }; null } catch (error: Throwable) { error }

    @Test
    fun eachStatusBecomesItsSmsException() {
        val wrongPassword = failure { sms.login(MwRequestBody(mapOf("login" to "viewer", "password" to "nope", "vendors_id" to 1L))) }
        assertEquals(SmsException.IncorrectLoginPassword, wrongPassword)
        val unregistered = failure { sms.loginWithMacAddress(MwRequestBody(mapOf("mac_address" to "02:00:00:00:00:02", "vendors_id" to 1L))) }
        assertEquals(SmsException.UnknownDevice, unregistered)
        val token = runBlocking { sms.login(MwRequestBody(mapOf("login" to "viewer", "password" to "secret", "vendors_id" to 1L))) }.token
        assertTrue(!token.isNullOrEmpty())
    }
}
