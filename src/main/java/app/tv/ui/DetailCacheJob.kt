/*
 * Reloads the detail screen whenever the cache flow for the Cache section list emits, but only
 * while the view is started.
 */
package app.tv.ui

import analytics.LibrarySection
import analytics.ListFlows
import androidx.lifecycle.whenStarted
import eu.obvano.tv.fragments.DetailFragment
import util.sectionList

internal suspend fun DetailFragment.detailCacheJob() {
    viewLifecycleOwner.whenStarted {
        ListFlows.cacheFlow(LibrarySection.Cache.sectionList).collect {
            reload()
        }
    }
}
