package eu.obvano.tv.fragments

import analytics.InvalidationBus
import analytics.InvalidationType

internal suspend fun vodsSelectionLambda(fragment: VodsFragment) {
    // Only cache invalidations trigger a list refresh here.
    InvalidationBus.observe(setOf(InvalidationType.Cache))
        .collect(VodsSelectionCollector(fragment))
}
