package analytics;

import java.util.ArrayList;
import java.util.List;

public final class ListFlows {
    public static final kotlinx.coroutines.flow.h0_2 cacheFlow;
    public static final kotlinx.coroutines.flow.h0_2 myListFlow;
    public static final kotlinx.coroutines.flow.h0_2 recordingsFlow;

    static {
        df.e_2 dropOldest = df.e_2.DROP_OLDEST;
        myListFlow = i3.a_2.b(0, 1, dropOldest, 1);
        recordingsFlow = i3.a_2.b(0, 1, dropOldest, 1);
        cacheFlow = i3.a_2.b(0, 1, dropOldest, 1);
    }

    /**
     * Sources are always combined in the order cache, my list, recordings, whatever the order of
     * sections. Duplicate entries add a flow only once, and an empty list yields no sources.
     */
    public static ef.j_2 combinedFlow(List sections) {
        ArrayList sourceFlows = new ArrayList();
        boolean contains = sections.contains(LibrarySection.Cache);
        df.e_2 flow = df.e_2.SUSPEND;
        if (contains) {
            sourceFlows.add(cacheFlow);
        }
        if (sections.contains(LibrarySection.MyList)) {
            sourceFlows.add(myListFlow);
        }
        if (sections.contains(LibrarySection.Recordings)) {
            sourceFlows.add(recordingsFlow);
        }
        int defaultConcurrency = kotlinx.coroutines.flow.t_2.a;
        return new ef.j_2(sourceFlows, je.g_2.a, -2, flow);
    }
}
