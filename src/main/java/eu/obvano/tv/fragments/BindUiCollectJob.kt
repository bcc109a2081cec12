package eu.obvano.tv.fragments

import androidx.lifecycle.whenStarted
import app.tv.ItemDiffCallback
import app.viewmodel.MainMenuItem as Route

internal suspend fun MainFragment.BindUiCollectJob() {
    // Collects only while the view is at least STARTED.
    viewLifecycleOwner.whenStarted {
        viewModel.state.collect { items ->
            val adapter = menuFragment.gridFragment.itemBridgeAdapter
            // Set before resolving the selection so the index below matches the applied list.
            adapter.setItems(items, ItemDiffCallback.INSTANCE)

            val currentSelection = menuFragment.gridFragment.routeHolder.selectedRoute?.id
            val lastRoute = menuFragment.gridFragment.lastRoute

            when {
                currentSelection == null && lastRoute != null && items.isNotEmpty() -> {
                    // Restore the last route once items are available
                    menuFragment.gridFragment.lastRoute = null
                    menuFragment.gridFragment.routeHolder.selectedRoute = items.find { it.id == lastRoute } ?: items.first()
                }

                currentSelection == null || items.none { it.id == currentSelection } -> {
                    // Fall back to the first route that is neither a Leaf nor a Branch, else the first one
                    menuFragment.gridFragment.routeHolder.selectedRoute =
                        items.firstOrNull { it !is Route.Leaf && it !is Route.Branch } ?: items.firstOrNull()
                }

                // Otherwise the current selection is still present
            }

            val selectedRoute = menuFragment.gridFragment.routeHolder.selectedRoute?.id
            val index = items.indexOfFirst { it.id == selectedRoute }
            menuFragment.gridFragment.applySelectedPosition(index)
        }
    }
}

/** The name MainFragment calls it by. */
internal suspend fun MainFragment.bindUiCollect() = BindUiCollectJob()
