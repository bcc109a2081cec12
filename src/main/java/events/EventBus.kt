package events

import analytics.LibrarySection
import analytics.ListFlows
import kotlinx.coroutines.flow.Flow

/** The library sections whose cache events a screen can follow (analytics.LibrarySection). */
typealias EventType = LibrarySection

/** The cache events of the app (analytics.ListFlows), under the name the apps screen uses. */
object EventBus {
    /** One emission for each event of any of the given sections. */
    fun observe(sections: List<EventType>): Flow<*> = ListFlows.combinedFlow(sections)
}
