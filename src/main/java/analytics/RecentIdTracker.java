/*
 * Combines three id collections: pendingIds, excludedIds and the seenAt timestamps. getExcludedIds
 * merges excludedIds with the seenAt ids that util.NavUtils.isExpired does not report as expired
 * under ttlMillis. getUnseenIds returns pendingIds minus that merged set, keeping the order of
 * pendingIds. The reachable and unreachable accessors read and replace pendingIds and excludedIds
 * directly.
 */
package analytics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import androidx.work.WorkManager;

public final class RecentIdTracker {
    public final WorkManager source;
    public final HashMap<Long, Date> seenAt = new HashMap<>();
    public List<Long> pendingIds = kotlin.collections.CollectionsKt.emptyList();
    public Set<Long> excludedIds = kotlin.collections.SetsKt.emptySet();

    /**
     * 30 minutes, which is 1,800,000 ms.
     */
    public static final long ttlMillis = TimeUnit.MINUTES.toMillis(30);

    public RecentIdTracker(WorkManager source) {
        this.source = source;
    }

    /**
     * The result holds the still-active seenAt ids first, then excludedIds, with each duplicate
     * kept once. The capacity sizes the set for both parts; an excludedIds Set is a Collection, so
     * the two sizes are summed, and 3 active ids with 2 excluded give 5.
     */
    public final LinkedHashSet getExcludedIds() {
        LinkedHashMap activeEntries = new LinkedHashMap<>();
        for (Map.Entry entry : this.seenAt.entrySet()) {
            Date seenDate = (Date) entry.getValue();
            if (!util.NavUtils.isExpired(ttlMillis, seenDate)) {
                activeEntries.put(entry.getKey(), entry.getValue());
            }
        }
        Set activeIds = activeEntries.keySet();
        Iterable<Long> excluded = this.excludedIds;
        Integer excludedCount;
        if (excluded instanceof Collection) {
            excludedCount = ((Collection) excluded).size();
        } else {
            excludedCount = null;
        }
        int capacity;
        if (excludedCount != null) {
            capacity = activeIds.size() + excludedCount;
        } else {
            capacity = activeIds.size() * 2;
        }
        LinkedHashSet result = new LinkedHashSet<>(kotlin.collections.MapsKt.mapCapacity(capacity));
        result.addAll((Collection) activeIds);
        kotlin.collections.CollectionsKt.addAll(result, excluded);
        return result;
    }

    /**
     * Example: pendingIds [5, 7, 9] with excluded {7} gives [5, 9]. With nothing excluded it
     * returns a copy of pendingIds.
     */
    public final List<Long> getUnseenIds() {
        Iterable<Long> ids = this.pendingIds;
        Collection excluded = this.getExcludedIds();
        List list;
        if (excluded.isEmpty()) {
            list = kotlin.collections.CollectionsKt.toList(ids);
        } else {
            ArrayList filtered = new ArrayList<>();
            for (Object id : ids) {
                if (!excluded.contains(id)) {
                    filtered.add(id);
                }
            }
            list = filtered;
        }
        return list;
    }

    // PreferredEdgeWorker stores the reachable edge ids (fastest first) as pendingIds and the
    // unreachable ones as excludedIds.
    public final List<Long> getReachableIds() {
        return this.pendingIds;
    }

    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show up in
     * getUnseenIds.
     */
    public final void setReachableIds(List<Long> reachableIds) {
        this.pendingIds = reachableIds;
    }

    public final Set<Long> getUnreachableIds() {
        return this.excludedIds;
    }

    public final void setUnreachableIds(Set<Long> unreachableIds) {
        this.excludedIds = unreachableIds;
    }
}
