package eu.obvano.tv

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import br.darkflix.darkflixplus.tv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/**
 * The launcher run: starts the stub server, then the app the way Android does (MainApp from the
 * manifest, then the launcher activity), lets the main looper run and prints the screen reached.
 */
class LaunchAppTest : AppStartTest() {
    @Test
    fun launch() {
        val activity = startApp()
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

    /**
     * A box with a stored session (the stub's token and profile) and the build's own provider starts
     * on the main shell, with the customer's startup channel playing over it.
     */
    @Test
    fun storedSessionStartsOnMainShell() {
        val activity = startLoggedIn(chooseProvider = false)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_view) as NavHostFragment
        settle { navHost.navController.previousBackStackEntry != null }
        println("stored session: " + routes(activity.supportFragmentManager).joinToString(" > "))
        assertEquals("main?is_authenticated={is_authenticated}", navHost.navController.previousBackStackEntry?.destination?.route)
        assertEquals("true", navHost.navController.currentBackStackEntry?.arguments?.get("show_greeting")?.toString())
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
