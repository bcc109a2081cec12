/*
 * Pads each channel's event list at its start with placeholder cards. It works entry by entry in
 * the input's iteration order and returns a new LinkedHashMap in that order. The first card's
 * start date alone picks one of three outcomes, and the input lists are stored as given or joined
 * into new lists. The Map overload copies its argument and delegates here.
 */
package app.viewmodel;

import app.model.rows.EventCardModel;
import kotlin.collections.CollectionsKt;
import internal.Intrinsics;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.collections.builders.ListBuilder;
import mapping.AppUtilsKt;

public final class TimelineSplitter {
    /**
     * For every channel, fills the time from {@code from} up to its first program
     * (or up to {@code to} when it has none) with placeholder slots of at most one hour.
     */
    public static final LinkedHashMap splitIntoHourlySlots(LinkedHashMap map, Date from, Date to) {
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(to, "to");
        // Sized by MapsKt.mapCapacity for the input size, so filling it needs no rehash.
        LinkedHashMap result = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(map.size()));
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Date slotStart;
            Object key = entry.getKey();
            EventCardModel firstProgram = (EventCardModel) CollectionsKt.firstOrNull((List) entry.getValue());
            if (firstProgram != null) {
                slotStart = firstProgram.eventStart;
            } else {
                slotStart = null;
            }
            List splitDates;
            // With no first program, slots run in whole hours from from and the last one is not
            // clipped at to. So from 10:00 and to 11:30 give 10:00 to 11:00 and 11:00 to 12:00,
            // and if from is not before to the list is empty.
            if (slotStart == null) {
                ListBuilder slots = new ListBuilder<>();
                splitDates = slots;
                Date cursor = from;
                while (cursor.compareTo(to) < 0) {
                    Date next = new Date(cursor.getTime() + 3600000);
                    // Keys must be Numbers; any other key type throws ClassCastException here.
                    slots.add(new EventCardModel(((Number) entry.getKey()).longValue(), next, Long.MAX_VALUE, cursor, "", false, false));
                    cursor = next;
                }
                AppUtilsKt.sortSlots(slots);
            } else if (slotStart.compareTo(from) <= 0) {
                splitDates = (List) entry.getValue();
            } else {
                ListBuilder slots = new ListBuilder<>();
                Date cursor2 = from;
                while (cursor2.compareTo(slotStart) < 0) {
                    // Clipped at the first program's start, so from 10:00 and a start of 12:30
                    // give 10:00 to 11:00, 11:00 to 12:00 and 12:00 to 12:30, all placed before
                    // the existing cards.
                    Date next2 = new Date(Math.min(cursor2.getTime() + 3600000, slotStart.getTime()));
                    slots.add(new EventCardModel(((Number) entry.getKey()).longValue(), next2, Long.MAX_VALUE, cursor2, "", false, false));
                    cursor2 = next2;
                }
                AppUtilsKt.sortSlots(slots);
                splitDates = CollectionsKt.plus((Iterable) slots, (Iterable) entry.getValue());
            }
            result.put(key, splitDates);
        }
        return result;
    }

    /** The same split for a map of any kind; the channel order is the map's iteration order. */
    public static final LinkedHashMap splitIntoHourlySlots(Map map, Date from, Date to) {
        return splitIntoHourlySlots(new LinkedHashMap(map), from, to);
    }
}
