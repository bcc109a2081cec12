/*
 * Drives LoginViewModel as the app's Koin modules build it, with a Provider that points both
 * service URLs at a local StubServer. Input goes in through the actions channel. Two collectors
 * started in init copy actionEvents into tokens and events into errors, and each test waits on
 * those lists with await, which also idles the main looper. Koin and the server are created as
 * property initialisers, so each test instance gets its own graph and server. tearDown cancels the
 * collectors before it stops Koin and the server.
 */
package app.viewmodel

import android.app.Application
import app.di.AppModuleHolder
import app.di.AppModules
import app.di.DataModule
import app.di.DataModuleHolder
import app.di.ProviderModule
import eu.obvano.tv.utils.FormValidationException
import br.darkflix.darkflixplus.tv.R
import eu.obvano.data.model.Provider
import eu.obvano.data.network.exceptions.SmsException
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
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

/** User name and password login: the view model the app's view-model module builds, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PasswordLoginTest {
    private val server = StubServer.start()
    private val koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        val provider = Provider(null, null, false, null, server.baseUrl() + "/mw/", 1, server.baseUrl() + "/csms/", 1)
        modules(module { single { provider } }, AppModuleHolder.defaultModule, AppModules.appModule, DataModule.module, DataModuleHolder.module, ProviderModule)
    }.koin
    /**
     * The collectors run on IO threads, so the runBlocking sends in logIn never wait on them.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private val viewModel = koin.get<LoginViewModel>()
    /**
     * Synchronized lists: IO threads append to them while the test thread reads them inside await.
     */
    private val tokens = Collections.synchronizedList(mutableListOf<Any?>())
    private val errors = Collections.synchronizedList(mutableListOf<Any?>())

    /**
     * Both collectors are started during construction, so they are already listening before any
     * test sends an action.
     */
    init {
        scope.launch { viewModel.actionEvents.collect { tokens += it } }
        scope.launch { viewModel.events.collect { errors += it } }
    }

    @After
    fun tearDown() {
        // The scope is cancelled first so the collectors stop before Koin and the server are torn
        // down.
        scope.cancel()
        stopKoin()
        server.stop()
    }

    /**
     * The login and the password are sent before the submitting action. The channel delivers them
     * in that order, so both fields are set when the form is checked.
     */
    private fun logIn(login: String, password: String) = runBlocking {
        viewModel.actions.send(LoginViewModel.LoginAction.UpdateLoginAction(login))
        viewModel.actions.send(LoginViewModel.LoginAction.UpdatePasswordAction(password))
        // The screen's log-in row sends this action.
        viewModel.actions.send(LoginViewModel.LoginAction.CancelAction.INSTANCE)
    }

    @Test
    fun rightCredentialsGiveAToken() {
        logIn("viewer", "secret")
        await("the token") { tokens.isNotEmpty() }
        assertTrue((tokens[0] as String).isNotEmpty())
        assertTrue(errors.isEmpty())
    }

    @Test
    fun anEmptyFieldOrAWrongPasswordIsTheFormsError() {
        logIn("viewer", "  ")
        await("the form error") { errors.isNotEmpty() }
        // A password of two spaces counts as empty, and the resulting error names the password
        // label.
        assertEquals(FormValidationException(R.string.label_password), errors[0])

        logIn("viewer", "nope")
        // The test waits for size == 2, not just a non-empty list, because errors already holds
        // the form error from the first attempt.
        await("the refusal") { errors.size == 2 }
        assertEquals(SmsException.IncorrectLoginPassword, errors[1])
        assertTrue(tokens.isEmpty())
    }

    @Test
    fun theHubOffersTheLoginMethodsTheVendorAllows() {
        // The hub's rows are built by this action's body.
        runBlocking { viewModel.actions.send(LoginViewModel.LoginAction.SubmitAction.INSTANCE) }
        // Waits until the row list contains preferencesItem, then checks that macAddressItem and
        // qrCodeItem are there as well.
        await("the rows") { viewModel.state.value.actions.value.contains(LoginViewModel.preferencesItem) }
        val rows = viewModel.state.value.actions.value
        assertTrue(rows.contains(LoginViewModel.macAddressItem) && rows.contains(LoginViewModel.qrCodeItem))
    }
}
