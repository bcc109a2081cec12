/*
 * On each Cache invalidation from the bus, refreshes the list and passes the currently selected
 * row.
 */
package eu.obvano.tv.fragments

import analytics.ListFlows as InvalidationBus
import analytics.LibrarySection as InvalidationType

internal suspend fun vodsSelectionLambda(fragment: VodsFragment) {
    InvalidationBus.observe(setOf(InvalidationType.Cache))
        .collect(VodsSelectionCollector(fragment))
}
