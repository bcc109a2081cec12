package eu.obvano.tv

import analytics.ProfileStore
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.repository.ProfileRepository
import app.repository.SectionRepository
import app.repository.SmsRepository
import app.repository.findWithName
import app.repository.login
import eu.obvano.tv.activities.MainActivity
import eu.obvano.tv.utils.ProviderManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.io.UncheckedIOException
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit

/**
 * Starts the app the way Android does (MainApp from the manifest, then the launcher activity, and
 * the provider choice when the launcher hands over to it) and returns the activity on screen.
 */
fun startApp(): FragmentActivity {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    settle()
    val started = shadowOf(controller.get()).nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    val activity: FragmentActivity = if (started?.component?.className?.endsWith("MultivendorProviderActivity") == true)
        Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<FragmentActivity>, started).setup().get()
    else controller.get()
    settle()
    return activity
}

/**
 * Starts the app on a box that, on earlier runs, chose the stub's provider "demo" (which names the
 * DRM proxy the players need), logged in as the stub's user and picked the given profile: the
 * provider is stored and the injection started again with it, as the next start does, the token
 * and profile are stored, then the app starts.
 */
fun startLoggedIn(profileIndex: Int = 0): FragmentActivity {
    runBlocking {
        val provider = GlobalContext.get().get<SectionRepository>().findWithName("demo")
        ProviderManager.getShared().selectProvider(provider)
        stopKoin()
        (RuntimeEnvironment.getApplication() as MainApp).startDependencyInjection(provider)
        val koin = GlobalContext.get()
        val store = koin.get<ProfileStore>()
        store.setToken(koin.get<SmsRepository>().login("viewer", "secret").token)
        store.setProfile(koin.get<ProfileRepository>().findAll()[profileIndex])
    }
    return startApp()
}

/**
 * Lets the main looper run, with time for the background work between: about three seconds, then
 * on until done() holds, for at most 15 s in all.
 */
fun settle(done: () -> Boolean = { true }) {
    val end = System.currentTimeMillis() + 15_000
    var rounds = 0
    while (rounds++ < 20 || (!done() && System.currentTimeMillis() < end)) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** The current route of each navigation host, outermost first. */
fun routes(manager: FragmentManager): List<String> = manager.fragments.flatMap { fragment ->
    val own = (fragment as? NavHostFragment)?.navController?.currentDestination?.route
    listOfNotNull(own) + routes(fragment.childFragmentManager)
}

/**
 * Robolectric, with the app's content providers created before MainApp.onCreate, as Android does
 * (Firebase starts from its provider); Robolectric has the switch but its runner leaves it off.
 * Each start gets a fresh WorkManager, as a new process would.
 */
class AppStartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        // MainApp sets WorkManager up itself; a start before this one in the same sandbox left it set up.
        val workManager = sandbox.robolectricClassLoader.loadClass("androidx.work.impl.WorkManagerImpl")
        workManager.getMethod("setDelegate", workManager).invoke(null, null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}

/**
 * A test from the app's start: the stub server runs for each test, and Koin stops after it, as it
 * would with the app's process.
 */
@RunWith(AppStartRunner::class)
abstract class AppStartTest {
    val server = startStubServer()

    @After
    fun stopApp() {
        stopKoin()
        server.stop()
    }
}

/** The stub server on the port the app's build names; waits while another run on this machine holds that port. */
fun startStubServer(): StubServer {
    repeat(300) {
        try {
            return StubServer.start()
        } catch (e: UncheckedIOException) {
            Thread.sleep(1000)
        }
    }
    return StubServer.start()
}
