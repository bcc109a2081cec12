@file:JvmName("NavExtensions")

package navigation

import android.app.Activity
import androidx.navigation.NavController
import app.navigation.NavUtils
import timber.log.Timber

/** The activity's main nav controller, the host in nav_host_fragment_container_view. */
fun Activity.findMainNavController(): NavController = NavUtils.findActivityNavController(this)

/** Navigates to [route]; a route the graph does not hold is logged instead of thrown. */
fun NavController.navigateSafely(route: String) {
    try {
        navigate(route)
    } catch (e: IllegalArgumentException) {
        Timber.w(e, "Navigation to $route failed")
    }
}
