package app.navigation

import android.view.View
import androidx.navigation.NavController

/** The NavController of the nav host this view belongs to (androidx.navigation.findNavController). */
fun View.findNavController(): NavController = NavUtils.findNavController(this)

/** The activity's NavController, the one of its nav_host_fragment_container_view. */
fun android.app.Activity.navController(): NavController = NavUtils.navController(this)
