package eu.obvano.tv

import analytics.ProfileStore
import android.content.Context
import android.net.ConnectivityManager
import androidx.navigation.fragment.NavHostFragment
import app.repository.SmsRepository
import app.repository.login
import app.tv.ui.NoInternetFragment
import app.tv.ui.SessionErrorFragment
import app.viewmodel.LoginState
import br.darkflix.darkflixplus.tv.R
import eu.obvano.data.model.Profile
import eu.obvano.tv.activities.MainActivity
import eu.obvano.tv.fragments.ProfileSelectionFragment
import app.tv.StoreUpdateChecker
import app.tv.ui.OutdatedVersionFragment
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Interceptor
import org.robolectric.internal.bytecode.MethodRef
import org.robolectric.internal.bytecode.MethodSignature
import java.lang.invoke.MethodHandle
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The session's gate screens, reached from the start. */
@RunWith(WallClockRunner::class)
class SessionGateTest : AppStartTest() {
    /**
     * A box that logged in but chose no profile starts without a network: after the wait for a
     * connection, "no_internet"; with the network back, Try again runs the login again, and the
     * stub's profiles are offered; picking one enters the main shell.
     */
    @Test
    fun noInternetThenTryAgain() {
        // As startLoggedIn, with the token stored and no profile chosen.
        startWithTokenOnly()
        val store = GlobalContext.get().get<ProfileStore>()
        val connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val network = (RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)

        val activity = startApp() as MainActivity
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_view) as NavHostFragment).navController
        settle { nav.currentDestination?.route == "no_internet" }
        assertEquals("no_internet", nav.currentDestination?.route)

        connectivity.setActiveNetworkInfo(network)
        val gate = allFragments(activity.supportFragmentManager).filterIsInstance<NoInternetFragment>().single()
        gate.onGuidedActionClicked(gate.actions.single { it.id == 1L })
        settle { allFragments(activity.supportFragmentManager).any { it is ProfileSelectionFragment } }
        assertEquals("profile_selection?is_dismissable={is_dismissable}", nav.currentDestination?.route)

        val selection = allFragments(activity.supportFragmentManager).filterIsInstance<ProfileSelectionFragment>().single()
        settle { selection.rowsFragment.profilesAdapter.size() > 0 }
        val anna = selection.rowsFragment.profilesAdapter.get(0) as Profile
        selection.rowsFragment.onItemViewClickedListener.onItemClicked(null, anna, null, null)
        settle { store.getProfile() != null && routes(activity.supportFragmentManager).any { it.startsWith("main") } }
        assertEquals("Anna", store.getProfile()?.name)
    }

    /**
     * A logged-in box whose session the stub no longer accepts: the next start shows
     * "session_error" with the error's description, and its Try again returns to login.
     */
    @Test
    fun rejectedSessionShowsSessionError() {
        startLoggedIn().finish()
        server.expireTokens()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { startedActivities += it }.get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_view) as NavHostFragment).navController
        settle { nav.currentDestination?.route?.startsWith("session_error") == true }
        assertEquals("session_error?error_description={error_description}", nav.currentDestination?.route)
        println("session error: " + nav.currentBackStackEntry?.arguments?.getString("error_description"))
        assertNotNull(nav.currentBackStackEntry?.arguments?.getString("error_description"))

        // The session was dropped with the error: Try again resolves it anew, which ends logged
        // out (the login screen, or the logged-out main shell on a box with a MAC address).
        val gate = allFragments(activity.supportFragmentManager).filterIsInstance<SessionErrorFragment>().single()
        gate.onGuidedActionClicked(gate.actions.single { it.id == 2L })
        settle { nav.currentDestination?.route?.startsWith("session_error") == false }
        val expected = mapOf(LoginState.Loading::class to "login?is_dismissable={is_dismissable}", LoginState.Cancelled::class to "main?is_authenticated={is_authenticated}")
        assertEquals(expected[activity.viewModel.state.value::class], nav.currentDestination?.route)
        assertNull(GlobalContext.get().get<ProfileStore>().getToken())
    }

    /**
     * A box whose clock was never set (2019) starts with a token and no profile: after the login's
     * wait for the clock (a minute), "incorrect_date_time". Once the clock is set, the screen's
     * own watch lets the login go on, and the stub's profiles are offered.
     */
    @Test
    fun unsetClockShowsIncorrectDateTime() {
        startWithTokenOnly()
        WallClock.millis = 1_560_000_000_000L // June 2019
        try {
            val activity = startApp() as MainActivity
            val nav = activity.topNavController()
            val end = System.currentTimeMillis() + 90_000
            while (nav.currentDestination?.route != "incorrect_date_time" && System.currentTimeMillis() < end) settle { nav.currentDestination?.route == "incorrect_date_time" }
            assertEquals("incorrect_date_time", nav.currentDestination?.route)

            WallClock.millis = null
            settle { nav.currentDestination?.route?.startsWith("profile_selection") == true }
            assertEquals("profile_selection?is_dismissable={is_dismissable}", nav.currentDestination?.route)
        } finally {
            WallClock.millis = null
        }
    }

    /**
     * The app store lists a version above the installed one as the oldest it still lets run: the
     * login's update check shows "outdated_version" with the update required, and no Skip.
     */
    @Test
    fun requiredUpdateShowsOutdatedVersion() {
        startWithTokenOnly()
        StoreUpdateChecker.minimumVersion = "2.8.0"
        try {
            val activity = startApp() as MainActivity
            val nav = activity.topNavController()
            settle { allFragments(activity.supportFragmentManager).any { it is OutdatedVersionFragment } }
            assertEquals("outdated_version?is_update_required={is_update_required}", nav.currentDestination?.route)
            assertEquals(true, nav.currentBackStackEntry?.arguments?.getBoolean("is_update_required"))
            assertEquals(0, allFragments(activity.supportFragmentManager).filterIsInstance<OutdatedVersionFragment>().single().actions.size)
        } finally {
            StoreUpdateChecker.minimumVersion = StoreUpdateChecker.INSTALLED_VERSION
        }
    }
}

/** As startLoggedIn, with the token stored and no profile chosen: the next start runs the login flow. */
private fun startWithTokenOnly() = runBlocking {
    chooseStubProvider()
    GlobalContext.get().get<ProfileStore>().setToken(GlobalContext.get().get<SmsRepository>().login("viewer", "secret").token)
}

/**
 * The box's wall clock as the login flow and the clock gate read it (Calendar.getInstance() in
 * those classes): the host's clock, or the time a test sets. A Robolectric interceptor of that
 * call; the sandbox makes its own instance of this class, so the test and the calls share [millis].
 */
class WallClock : Interceptor(MethodRef(Calendar::class.java, "getInstance")) {
    companion object {
        /** The time the box's clock shows, or null for the host's. */
        @JvmStatic
        @Volatile
        var millis: Long? = null

        @JvmStatic
        fun calendar(): Calendar = Calendar.getInstance().also { calendar -> millis?.let { calendar.timeInMillis = it } }

        /** The classes whose Calendar.getInstance() calls read this clock. */
        val readers = listOf("app.viewmodel.LogInCoroutineKt", "app.tv.ui.IncorrectDateTimeFragment\$onViewCreated\$1\$1")
    }

    override fun handle(signature: MethodSignature) = org.robolectric.util.Function<Any?, Any?> { _, _, params ->
        if (params.isEmpty()) calendar()
        else Calendar::class.java.getMethod("getInstance", *params.map { if (it is TimeZone) TimeZone::class.java else Locale::class.java }.toTypedArray()).invoke(null, *params)
    }

    override fun getMethodHandle(methodName: String, type: MethodType): MethodHandle =
        if (type.parameterCount() == 0) MethodHandles.lookup().findStatic(WallClock::class.java, "calendar", type)
        else MethodHandles.publicLookup().findStatic(Calendar::class.java, methodName, type)
}

/** The start's runner, with [WallClock] intercepting the clock readers' Calendar.getInstance(). */
class WallClockRunner(testClass: Class<*>) : AppStartRunner(testClass) {
    override fun findInterceptors(): Collection<Interceptor> = super.findInterceptors() + WallClock()

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).apply { WallClock.readers.forEach { addInstrumentedClass(it) } }.build()
}
