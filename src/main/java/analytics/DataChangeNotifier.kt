package analytics

import kotlinx.coroutines.flow.Flow

/** The change signals of ListFlows under the name the home screen follows them by. */
object DataChangeNotifier {
    /** One Unit each time any of the given sections changes (ListFlows.combinedFlow). */
    @Suppress("UNCHECKED_CAST")
    fun changes(sections: List<LibrarySection>): Flow<Unit> = ListFlows.combinedFlow(sections) as Flow<Unit>
}
