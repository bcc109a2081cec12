/*
 * Restores the selected channel's position in the channels grid once the grid's items are set. A
 * task built with action 0 posts a new task with action 1 through the view it gets from L(). The
 * action 1 task searches the adapter's items for selectedChannelId and passes the position to
 * applySelectedPosition. The keepFocus flag on the grid fragment is shared state and is cleared by
 * the first attempt that finds items, so the scroll happens once per setting of the flag.
 */
package app.tv.ui;

import android.view.View;

import app.model.rows.ChannelCardModel;

import eu.obvano.tv.fragments.TvChannelsFragment;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class GridScrollTask implements Runnable {
    /**
     * 0 means post a follow-up task; any other value does the search and scroll.
     */
    public final int action;
    public final TvChannelsFragment.GridFragment fragment;

    public GridScrollTask(TvChannelsFragment.GridFragment gridFragment, int i) {
        this.action = i;
        this.fragment = gridFragment;
    }

    /** The form the bind coroutine passes as the list's commit callback: action 0. */
    public GridScrollTask(TvChannelsFragment.GridFragment gridFragment) {
        this(gridFragment, 0);
    }

    @Override
    public final void run() {
        int i = this.action;
        TvChannelsFragment.GridFragment gridFragment = this.fragment;
        switch (i) {
            case 0: {
                // Defers the actual scroll (action 1) until the fragment's view has been laid out.
                int i2 = TvChannelsFragment.GridFragment.initialPosition;
                se.i_2.f(gridFragment, "this$0");
                View view = gridFragment.L();
                // When L() gives null, nothing is posted and the search never runs for this call.
                if (view != null) {
                    view.post(new GridScrollTask(gridFragment, 1));
                    return;
                }
                return;
            }
            default: {
                int i3 = TvChannelsFragment.GridFragment.initialPosition;
                se.i_2.f(gridFragment, "this$0");
                List<ChannelCardModel> items = gridFragment.getItemsAdapter().e();
                if (gridFragment.keepFocus && !((Collection) items).isEmpty()) {
                    List<ChannelCardModel> channels = items;
                    // Cleared before the search, so a missing channel still spends the attempt.
                    gridFragment.keepFocus = false;
                    Iterator<ChannelCardModel> it = channels.iterator();
                    int index = 0;
                    while (true) {
                        if (!it.hasNext()) {
                            // -1 marks that no channel carries selectedChannelId, including when
                            // it is null.
                            index = -1;
                            break;
                        }
                        long channelId = it.next().channelId;
                        Long l = gridFragment.selectedChannelId;
                        if (l != null && channelId == l.longValue()) {
                            break;
                        }
                        index++;
                    }
                    // Unlike the events grid, a position is applied in every case, with a miss
                    // falling back to the first item. For example, ids [3, 8] with
                    // selectedChannelId 8 give 1; selectedChannelId 4 gives -1, so position 0 is
                    // applied.
                    gridFragment.applySelectedPosition(index > 0 ? index : 0);
                    return;
                }
                return;
            }
        }
    }
}
