/*
 * Navigates up from the detail screen for each close event the view model emits while its view is
 * started.
 */
package app.tv.ui

import androidx.lifecycle.whenStarted
import eu.obvano.tv.fragments.DetailFragment
import navigation.NavUtils

internal suspend fun DetailFragment.detailBindUiJob() {
    viewLifecycleOwner.whenStarted {
        viewModel.closeEvents.collect {
            NavUtils.navController(this@detailBindUiJob).navigateUp()
        }
    }
}
