/*
 * Carries change signals for three library sections, one shared flow each, and merges the flows a
 * screen asks for into a single flow. Writers emit into the static flows; readers call
 * combinedFlow or the typed wrappers, which only cast the merged result to Flow<Unit>.
 */
package analytics;

import java.util.ArrayList;
import java.util.List;

public final class ListFlows {
    public static final kotlinx.coroutines.flow.MutableSharedFlow cacheFlow;
    public static final kotlinx.coroutines.flow.MutableSharedFlow myListFlow;
    public static final kotlinx.coroutines.flow.MutableSharedFlow recordingsFlow;

    static {
        kotlinx.coroutines.channels.BufferOverflow dropOldest = kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST;
        // No replay and one extra slot that drops the oldest value: emit never suspends, a new
        // collector sees no earlier signal, and a signal sent while nobody collects is lost.
        myListFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, dropOldest);
        recordingsFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, dropOldest);
        cacheFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, dropOldest);
    }

    /**
     * The same flow for a set of sections.
     */
    public static kotlinx.coroutines.flow.Flow combinedFlow(java.util.Set sections) {
        // Copies the set into a list so both forms go through one merge.
        return combinedFlow(new ArrayList(sections));
    }

    /**
     * The same flow for a set of sections, under the name the VOD screen observes cache changes by.
     */
    @SuppressWarnings("unchecked")
    public static kotlinx.coroutines.flow.Flow<kotlin.Unit> observe(java.util.Set<LibrarySection> sections) {
        return (kotlinx.coroutines.flow.Flow<kotlin.Unit>) combinedFlow(sections);
    }

    /**
     * The changes of the given sections, under the name the detail screen's cache job reads them by.
     */
    @SuppressWarnings("unchecked")
    public static kotlinx.coroutines.flow.Flow<kotlin.Unit> cacheFlow(List<LibrarySection> sections) {
        return (kotlinx.coroutines.flow.Flow<kotlin.Unit>) combinedFlow(sections);
    }

    public static kotlinx.coroutines.flow.Flow combinedFlow(List sections) {
        ArrayList sourceFlows = new ArrayList();
        // Source flows are added in the order cache, my list, recordings, whatever order the
        // caller used; any other section adds nothing.
        boolean contains = sections.contains(LibrarySection.Cache);
        kotlinx.coroutines.channels.BufferOverflow flow = kotlinx.coroutines.channels.BufferOverflow.SUSPEND;
        if (contains) {
            sourceFlows.add(cacheFlow);
        }
        if (sections.contains(LibrarySection.MyList)) {
            sourceFlows.add(myListFlow);
        }
        if (sections.contains(LibrarySection.Recordings)) {
            sourceFlows.add(recordingsFlow);
        }
        int defaultConcurrency = kotlinx.coroutines.flow.FlowKt.getDEFAULT_CONCURRENCY();
        // With no matching sections, the merged flow ends at once without a value; otherwise it
        // interleaves signals as they arrive and does not complete on its own, since shared flows
        // never do.
        return kotlinx.coroutines.flow.FlowKt.merge(sourceFlows);
    }
}
