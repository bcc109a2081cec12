package eu.obvano.tv

import analytics.NetworkMonitor
import analytics.ProfileStore
import android.graphics.drawable.BitmapDrawable
import androidx.fragment.app.FragmentActivity
import app.model.rows.GuidedActionModel
import app.model.rows.QrScanItem
import app.tv.ui.LoginFacebookFragment
import app.tv.ui.LoginFragment
import app.tv.ui.LoginGoogleFragment
import app.tv.ui.LoginGuidedStepFragment
import app.tv.ui.LoginQrFragment
import app.tv.ui.MacLoginFragment
import app.viewmodel.LoginViewModel
import app.viewmodel.QrLoginViewModel
import app.viewmodel.QrScanScreenState
import kotlinx.coroutines.flow.update
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.shadows.ShadowToast

/**
 * The login methods of the login hub, each from a fresh start: the box's MAC address, a QR code,
 * Facebook and Google device codes (approved at the stub), and, from a logged-in box's account
 * menu, the authorisation of another device's QR login by its code.
 */
class LoginMethodsTest : AppStartTest() {
    /**
     * The MAC screen shows the box's address and the vendor's number to call; once the operator
     * registers the box at the stub (for the customer "viewer"), the 3 s poll logs in with it.
     */
    @Test
    fun macAddressLogin() {
        // The address the app's network monitor reports, one the stub does not know yet.
        val monitor = GlobalContext.get().get<NetworkMonitor>()
        loadKoinModules(module {
            single<NetworkMonitor> { object : NetworkMonitor by monitor { override fun getMacAddresses() = listOf("020000000042") } }
        })
        val activity = startApp()
        val screen = openMethod(activity, LoginViewModel.macAddressItem, MacLoginFragment::class.java)
        assertEquals("mac_login", activity.topNavController().currentDestination?.route)
        settle { screen.getBinding().secondText.text?.isNotEmpty() == true }
        assertEquals("02:00:00:00:00:42", screen.getBinding().firstText.text.toString())
        assertTrue(screen.getBinding().secondText.text.toString(), screen.getBinding().secondText.text.contains("+1 555 0100"))
        // Polls go unanswered while the box is unknown.
        settle { server.requests().any { it.endsWith("sms/loginWithMacAddress") } }
        assertTrue(server.requests().any { it.endsWith("sms/loginWithMacAddress") })
        assertEquals("mac_login", activity.topNavController().currentDestination?.route)

        server.registerDevice("02:00:00:00:00:42")
        assertLoggedIn(activity)
    }

    /** The QR screen draws the code the stub issued and logs in once a phone confirmed it there. */
    @Test
    fun qrCodeLogin() {
        val activity = startApp()
        val screen = openMethod(activity, LoginViewModel.qrCodeItem, LoginQrFragment::class.java)
        assertEquals("qr_login", activity.topNavController().currentDestination?.route)
        val viewModel = screen.viewModel.value as QrLoginViewModel
        settle { (viewModel.state.value as QrLoginViewModel.State).code != null }
        val code = server.lastQrCode()
        assertNotNull(code)
        assertEquals(code, (viewModel.state.value as QrLoginViewModel.State).code)
        assertEquals(code.toString().chunked(4).joinToString(" "), screen.getViewBinding().text.text.toString())
        val bitmap = (screen.getViewBinding().image.drawable as BitmapDrawable).bitmap
        assertTrue(bitmap.width >= 21)

        server.approveQrCode(code!!, 1)
        settle { activity.topNavController().currentDestination?.route?.startsWith("qr_login") == false }
        assertLoggedIn(activity)
    }

    /** The Facebook screen shows the stand-in's user code; once approved, the token is registered with the operator. */
    @Test
    fun facebookLogin() {
        val activity = startApp()
        val screen = openMethod(activity, LoginViewModel.facebookItem, LoginFacebookFragment::class.java)
        deviceCodeLogin(activity, "facebook", { screen.getViewBinding().userCodeText.text }, server::approveFacebook)
    }

    /** The Google screen shows the stand-in's user code; once approved, the token is registered with the operator. */
    @Test
    fun googleLogin() {
        val activity = startApp()
        val screen = openMethod(activity, LoginViewModel.googleItem, LoginGoogleFragment::class.java)
        deviceCodeLogin(activity, "google", { screen.getBinding().userCodeText.text }, server::approveGoogle)
    }

    /**
     * From the account menu, the code another device's QR login shows is typed and submitted: the
     * stub holds it confirmed for this customer; a code the stub never issued gives the screen's error.
     */
    @Test
    fun authoriseAnotherDeviceByCode() {
        val activity = startLoggedIn()
        val account = openAccount(activity)
        account.rowsFragment.onItemViewClickedListener.onItemClicked(null, QrScanItem, null, null)
        settle { allFragments(activity.supportFragmentManager).any { it is LoginGuidedStepFragment && it.view != null } }
        assertEquals("qr_scan", activity.topNavController().currentDestination?.route)
        val screen = allFragments(activity.supportFragmentManager).filterIsInstance<LoginGuidedStepFragment>().single()
        // The other device asks the stub for its code, as its QR login does.
        val code = otherDeviceQrCode()

        // What the code field stores when editing ends (its digits), then the screen's submit action.
        fun submit(text: String) {
            screen.viewModel.value.state.update { QrScanScreenState.copy(it, text.filter(Char::isDigit), false, false, null, 14) }
            settle { screen.actions.any { it.id == 3L } }
            screen.onGuidedActionClicked(screen.actions.single { it.id == 3L })
        }
        submit("12")
        settle { ShadowToast.shownToastCount() > 0 }
        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertNull(otherDeviceToken(code))

        submit(code.toString())
        settle { screen.actions.any { it.id == 4L } }
        assertTrue(screen.viewModel.value.state.value.isSubmitted)
        assertNotNull(otherDeviceToken(code))
    }

    /** From the start to the login hub (the account's "Log in" where the start did not end there), then a method's item. */
    private fun <T : androidx.fragment.app.Fragment> openMethod(activity: FragmentActivity, item: GuidedActionModel, screen: Class<T>): T {
        val nav = activity.topNavController()
        settle { routes(activity.supportFragmentManager).firstOrNull().let { it != null && it != "empty" } }
        if (nav.currentDestination?.route?.startsWith("login") != true) nav.navigate("login?is_dismissable=true")
        settle { allFragments(activity.supportFragmentManager).any { it is LoginFragment && it.actions.any { a -> a.id == item.id } } }
        val login = allFragments(activity.supportFragmentManager).filterIsInstance<LoginFragment>().single()
        login.onGuidedActionClicked(login.actions.single { it.id == item.id })
        settle { allFragments(activity.supportFragmentManager).any { screen.isInstance(it) && it.view != null } }
        return screen.cast(allFragments(activity.supportFragmentManager).single { screen.isInstance(it) })
    }

    /**
     * A device-code login on its screen: the user code the stub's sign-in service issued is shown;
     * once approved there, the login registers the token with the operator and is logged in.
     */
    private fun deviceCodeLogin(activity: FragmentActivity, service: String, userCodeText: () -> CharSequence, approve: (String) -> Unit) {
        assertEquals("${service}_login", activity.topNavController().currentDestination?.route)
        settle { server.pendingUserCodes(service).singleOrNull()?.let { userCodeText().endsWith(it) } == true }
        val userCode = server.pendingUserCodes(service).single()
        assertTrue(userCodeText().endsWith(userCode))

        approve(userCode)
        settle { activity.topNavController().currentDestination?.route?.startsWith("${service}_login") == false }
        assertTrue(server.requests().toString(), server.requests().any { it.endsWith("sms/register") })
        assertLoggedIn(activity)
    }

    /** Logged in: the token is stored and the app has moved on to the profile choice. */
    private fun assertLoggedIn(activity: FragmentActivity) {
        val nav = activity.topNavController()
        settle { nav.currentDestination?.route?.startsWith("profile_selection") == true }
        assertNotNull(GlobalContext.get().get<ProfileStore>().getToken())
        assertEquals("profile_selection?is_dismissable={is_dismissable}", nav.currentDestination?.route)
    }

    private fun otherDeviceQrCode(): Long = (stubCall("customer/requestLoginQrCode", """{"vendorsId": 1}""")["data"] as Number).toLong()

    private fun otherDeviceToken(code: Long): Any? = (stubCall("customer/getQrCodeData", """{"code": $code}""")["data"] as Map<*, *>)["token"]

    /** A middleware call to the stub, as another device makes it; its envelope. */
    private fun stubCall(endpoint: String, json: String): Map<*, *> {
        val connection = java.net.URL(server.baseUrl() + "/mw/" + endpoint).openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        val text = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        return com.squareup.moshi.Moshi.Builder().build().adapter(Map::class.java).fromJson(text)!!
    }
}
