@file:JvmName("NavControllers")

package r9

import android.app.Activity
import androidx.navigation.NavController
import app.navigation.NavUtils

/** The activity's main nav controller, the host in nav_host_fragment_container_view. */
fun Activity.navControllerFor(): NavController = NavUtils.findActivityNavController(this)
