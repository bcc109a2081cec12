package eu.obvano.tv.fragments

import androidx.lifecycle.whenStarted
import app.tv.NavigationRoutes
import app.viewmodel.MainMenuItem as Route

internal suspend fun MainFragment.BindUiSelectJob() {
    viewLifecycleOwner.whenStarted {
        NavigationRoutes.routes.collect { route ->
            val adapter = menuFragment.gridFragment.itemBridgeAdapter
            val items = adapter.items
            val holder = menuFragment.gridFragment.routeHolder

            // Select the emitted route if present; else the first route that is neither a Leaf nor a Branch, else the first one
            val current = holder.selectedRoute
            var selected = items.find { it.destination.substringBefore('?') == route.toString().substringBefore('?') }
            // A route absent from items leaves selected null, which triggers the fallback.
            if (items.none { it.id == selected?.id }) {
                selected = items.firstOrNull { it !is Route.Leaf && it !is Route.Branch } ?: items.first()
            }
            // The previous selection was captured beforehand so its old position can still be
            // refreshed.
            holder.selectedRoute = selected

            // Only refresh the two affected positions
            val oldIndex = current?.let { previous -> items.indexOfFirst { it.id == previous.id } }
            val newIndex = items.indexOfFirst { it.id == selected?.id }

            // With no previous selection, only the new position needs redrawing.
            if (oldIndex != null) adapter.notifyItemRangeChanged(oldIndex, 1)
            adapter.notifyItemRangeChanged(newIndex, 1)
        }
    }
}

/** The name MainFragment calls it by. */
internal suspend fun MainFragment.bindUiSelect() = BindUiSelectJob()
