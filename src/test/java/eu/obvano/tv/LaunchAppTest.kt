package eu.obvano.tv

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import eu.obvano.tv.activities.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.shadows.ShadowLooper
import org.junit.runners.model.FrameworkMethod
import java.lang.reflect.Method
import stubserver.StubServer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The launcher run: starts the stub server, then the app the way Android does (MainApp from the
 * manifest, then the launcher activity), lets the main looper run and prints the screen reached.
 */
@RunWith(AppStartRunner::class)
class LaunchAppTest {
    private var server: StubServer? = null

    @Before
    fun startServer() {
        server = StubServer.start()
    }

    @After
    fun tearDown() {
        stopKoin()
        server?.stop()
    }

    @Test
    fun launch() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        val started = shadowOf(controller.get()).nextStartedActivity
        val activity: FragmentActivity = if (started?.component?.className?.endsWith("MultivendorProviderActivity") == true)
            Robolectric.buildActivity(Class.forName(started.component!!.className) as Class<FragmentActivity>, started).setup().get()
        else controller.get()
        settle { routes(activity.supportFragmentManager).size > 1 }
        val routes = routes(activity.supportFragmentManager)
        println("screen: " + activity.javaClass.simpleName + " " + routes.joinToString(" > "))
        println("texts: " + texts(activity.window.decorView))
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/launch.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The activity's graph is set and shows a screen: the session screen ("empty") while the
        // session resolves, then the one it resolves to ("main...", "login...", ...).
        assertTrue(routes.toString(), routes.isNotEmpty())
    }

    /** Lets the main looper and the app's background work run until done() holds, for at most 15 s. */
    private fun settle(done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + 15_000
        var rounds = 0
        while (System.currentTimeMillis() < end && (rounds++ < 20 || !done())) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The current route of each navigation host, outermost first. */
    private fun routes(manager: FragmentManager): List<String> = manager.fragments.flatMap { fragment ->
        val own = (fragment as? NavHostFragment)?.navController?.currentDestination?.route
        listOfNotNull(own) + routes(fragment.childFragmentManager)
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/**
 * Robolectric, with the app's content providers created before MainApp.onCreate, as Android does
 * (Firebase starts from its provider); Robolectric has the switch but its runner leaves it off.
 */
class AppStartRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
