/*
 * Restores the selected event's position in the events grid once the grid's items are set. A task
 * built with action 0 posts a new task with action 1 through the view it gets from L(). The action
 * 1 task searches the adapter's items for selectedEventId and passes the found index to
 * applySelectedPosition. The one-shot flag autoScroll on the grid fragment is shared state,
 * cleared by the first scroll attempt that finds items.
 */
package app.tv.ui;

import android.view.View;

import app.model.rows.EventCardModel;

import eu.obvano.tv.fragments.TvEventsFragment;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class EventsGridScrollTask implements Runnable {
    /**
     * 0 means post a follow-up task; any other value does the search and scroll.
     */
    public final int action;
    public final TvEventsFragment.GridFragment fragment;

    public EventsGridScrollTask(TvEventsFragment.GridFragment gridFragment, int i) {
        this.action = i;
        this.fragment = gridFragment;
    }

    @Override
    public final void run() {
        int i = this.action;
        TvEventsFragment.GridFragment gridFragment = this.fragment;
        switch (i) {
            case 0: {
                // Defers the actual scroll (action 1) until the fragment's view has been laid out.
                int i2 = TvEventsFragment.GridFragment.defaultValue;
                se.i_2.f(gridFragment, "this$0");
                View view = gridFragment.L();
                // When L() gives null, nothing is posted and the search never runs for this call.
                if (view != null) {
                    view.post(new EventsGridScrollTask(gridFragment, 1));
                    return;
                }
                return;
            }
            default: {
                int i3 = TvEventsFragment.GridFragment.defaultValue;
                se.i_2.f(gridFragment, "this$0");
                List<EventCardModel> items = gridFragment.getGridAdapter().e();
                if (gridFragment.autoScroll && !((Collection) items).isEmpty()) {
                    List<EventCardModel> events = items;
                    // Cleared before the search, so the attempt is spent even when no event
                    // matches; a later run does nothing until autoScroll is set again.
                    gridFragment.autoScroll = false;
                    Iterator<EventCardModel> it = events.iterator();
                    int index = 0;
                    while (true) {
                        if (!it.hasNext()) {
                            // -1 marks that no event carries selectedEventId, including when
                            // selectedEventId is null.
                            index = -1;
                            break;
                        }
                        long eventId = it.next().eventId;
                        Long l = gridFragment.selectedEventId;
                        if (l != null && eventId == l.longValue()) {
                            break;
                        }
                        index++;
                    }
                    // Index 0 and -1 are both skipped, leaving the grid where it is. For example,
                    // ids [5, 7, 9] with selectedEventId 9 give index 2 and
                    // applySelectedPosition(2); selectedEventId 5 gives 0 and no call.
                    if (index > 0) {
                        gridFragment.applySelectedPosition(index);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
