/*
 * Lays out a two-way scrolling TV guide grid: programme cells placed horizontally by their time
 * range in channel rows, a channel column pinned at the left, a time header pinned at the top, a
 * full-width header cell, a corner cell and a current-time indicator. Scroll state lives in
 * scrollX/scrollY. The scroll methods clamp the delta, shift every attached child, then call
 * layoutItems, which rebuilds the visible window, reattaches views it can reuse by adapter
 * position and recycles the rest. Grid sizes are measured once in onLayoutChildren, and until
 * rowHeight is known, scrollToPosition parks its target in pendingAnchor for the next layout pass.
 * Focus moves by the row and item numbers stored in each child's layout params, and EdgeListener
 * is told when focus nears the grid's edges.
 */
package eu.obvano.tv.presenters.tvguide;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.darkflix.darkflixplus.tv.R;

import eu.obvano.tv.views.TvGuideRecyclerView;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Layout manager for TV guide.
 */
public class TvGuideLayoutManager extends TvGuideRecyclerView.LayoutManager {
    /**
     * Horizontal scale in pixels per hour of guide time, shared by timeToPixel, the visible-window
     * computation and the time header columns.
     */
    public final int pixelsPerHour;
    /**
     * Extra pixels added to the vertical scroll range; nonzero only when constructed with
     * hasNavigationBridge.
     */
    public final int safeAreaVertical;

    /**
     * Recomputed on each layoutItems pass. Start is the time shown at screen x =
     * channelColumnWidth; end is the time at channelColumnWidth + getWidth(), both rounded to
     * whole minutes.
     */
    public long visibleStartMillis;
    public long visibleEndMillis;

    /**
     * rowHeight stays zero until onLayoutChildren measures it; while it is zero or less,
     * layoutItems returns early and scrollToPosition defers to pendingAnchor.
     */
    public int rowHeight;
    public int headerHeight;
    public int channelColumnWidth;
    public int indicatorWidth;

    /**
     * Content scroll offsets in pixels, kept inside [0, max] by the scroll methods and
     * scrollToCell.
     */
    public int scrollX;
    public int scrollY;

    public TvGuideRecyclerView.IndexPath pendingAnchor;

    /**
     * Maps flat row to item to a (start, end) millis pair from the adapter; cleared at the start
     * of each layoutItems pass, in onItemsChanged and when the adapter is empty.
     */
    public final SparseArray<SparseArray<Pair<Long, Long>>> pairCache;

    /**
     * Optional; every callback site checks for null.
     */
    public EdgeListener edgeListener;

    public TvGuideLayoutManager(final Context context, final boolean hasNavigationBridge) {
        pixelsPerHour = context.getResources().getDimensionPixelSize(R.dimen.tv_guide_dp_per_hour);
        safeAreaVertical = hasNavigationBridge ? context.getResources().getDimensionPixelSize(R.dimen.safe_area_vertical) : 0;
        pairCache = new SparseArray<>();
    }

    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Lower clamp first, then upper clamp; e.g. scrollX 100 and dx -150 give dx -100, landing
        // at 0.
        int newScrollX = scrollX + dx;
        if (newScrollX < 0) {
            dx = -scrollX;
        }
        // Scrolling ends when getStartTimeMillis() reaches the right edge of the view.
        int maxScrollX = timeToPixel(getStartTimeMillis()) - getWidth();
        if (newScrollX > maxScrollX) {
            dx = maxScrollX - scrollX;
        }
        scrollX += dx;
        // Moves every attached child, pinned ones included; layoutItems shifts the pinned views
        // back by dx.
        offsetChildrenHorizontal(-dx);
        if (dx > 0) {
            layoutItems(recycler, dx, 0);
        } else {
            layoutItems(recycler, dx, 0);
        }
        // Returning the consumed distance lets RecyclerView stop flings and show overscroll at the
        // edges.
        return dx;
    }

    @Override
    public final void scrollToPosition(int position) {
        TvGuideRecyclerView.IndexPath target;
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            target = recyclerView.getAdapter().getIndexPath(position);
        } else {
            target = null;
        }
        if (target == null) {
            return;
        }
        // Offsets cannot be computed before measurement, so the target is applied by the first
        // layoutItems pass that has a row height.
        if (rowHeight <= 0) {
            pendingAnchor = target;
            return;
        }
        scrollToCell(target);
        // drop all children so that the next layout pass starts from the new offsets
        for (int i = getChildCount() - 1; i >= 0; i--) {
            removeViewAt(i);
        }
        requestLayout();
    }

    @Override
    public final int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int newScrollY = scrollY + dy;
        if (newScrollY < 0) {
            dy = -scrollY;
        }
        // Data rows plus the header, minus the view height, plus the safe area; e.g. 10 data rows
        // of 100 px, header 50, height 800 give a limit of 250.
        int maxScrollY = Math.max(0,
                (getTotalRowCount() - getHeaderRowCount()) * rowHeight
                        + headerHeight - getHeight() + safeAreaVertical);
        if (newScrollY > maxScrollY) {
            dy = maxScrollY - scrollY;
        }
        scrollY += dy;
        offsetChildrenVertical(-dy);
        if (dy > 0) {
            layoutItems(recycler, 0, dy);
        } else {
            layoutItems(recycler, 0, dy);
        }
        return dy;
    }

    public final void layoutItems(RecyclerView.Recycler recycler, int dx, int dy) {
        // Nothing can be placed before rows are measured or when the adapter has no rows.
        if (rowHeight <= 0 || getRowCount() < 1) {
            return;
        }
        if (pendingAnchor != null) {
            scrollToCell(pendingAnchor);
            pendingAnchor = null;
        }

        // Converts pixels to minutes; e.g. pixelsPerHour 300 and scrollX 450 put the visible start
        // 90 minutes after getEndTimeMillis().
        Calendar visibleStartCalendar = Calendar.getInstance();
        visibleStartCalendar.setTimeInMillis(getEndTimeMillis());
        visibleStartCalendar.add(Calendar.MINUTE, (int) Math.round((double) scrollX / (double) pixelsPerHour * 60.0));
        visibleStartMillis = visibleStartCalendar.getTimeInMillis();

        Calendar visibleEndCalendar = Calendar.getInstance();
        visibleEndCalendar.setTimeInMillis(getEndTimeMillis());
        visibleEndCalendar.add(Calendar.MINUTE, (int) Math.round((double) (scrollX + getWidth()) / (double) pixelsPerHour * 60.0));
        visibleEndMillis = visibleEndCalendar.getTimeInMillis();

        // Time ranges are read again from the adapter each pass; the cache only spares repeat
        // lookups within the pass.
        pairCache.clear();

        // Indexes current children by adapter position so views still in the window are reattached
        // instead of rebound.
        SparseArray<View> viewCache = new SparseArray<>();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view != null) {
                viewCache.put(getPosition(view), view);
            }
        }

        // detach all children; the ones still visible are attached again below
        for (int i = 0; i < viewCache.size(); i++) {
            View v = viewCache.valueAt(i);
            if (v != null) {
                int index = recyclerView.indexOfChild(v);
                if (index >= 0) {
                    detachView(v);
                }
            }
        }

        if (getRowCount() > 0) {
            // First data row touched by scrollY; e.g. rowHeight 100 and scrollY 250 start two rows
            // past the header rows.
            int firstRow = Math.max(0, Math.min(getHeaderRowCount() + scrollY / rowHeight, getTotalRowCount() - 1));
            for (int row = firstRow; row <= getLastVisibleRow(); row++) {
                // The adapter counts rows from the first data row, hence the subtraction.
                int rowItemCount = recyclerView != null && recyclerView.getAdapter() != null
                        ? recyclerView.getAdapter().getRowItemCount(row - getHeaderRowCount())
                        : 0;
                if (rowItemCount <= 0) {
                    continue;
                }
                if (row < getHeaderRowCount() || row >= getTotalRowCount()) {
                    throw new IllegalArgumentException("Row " + row + " out of bounds.");
                }

                int cellCount = getRowCellCount(row);
                // estimate the index of the first visible item from the visible start time, then search around it
                int firstVisibleIndex = getFirstRowIndex() + (int) Math.round(Math.max(0, (double) (visibleStartMillis - getEndTimeMillis()) / (double) (getStartTimeMillis() - getEndTimeMillis())) * cellCount);
                // The estimate assumes programmes spread evenly over the time range; e.g. a
                // fraction of 0.25 over 41 cells picks offset round(10.25) = 10, clamped to the
                // last cell.
                int estimatedIndex = Math.min(firstVisibleIndex, cellCount - 1);
                // Kept if the forward search never finds an item ending after the visible start.
                int firstIndex = cellCount - 1;

                Pair<Long, Long> timePair = getCachedPair(row, estimatedIndex);
                if (timePair.second < visibleStartMillis) {
                    // estimated item ends before visibleStartMillis, search forward
                    while (++estimatedIndex < cellCount) {
                        Pair<Long, Long> candidate = getCachedPair(row, estimatedIndex);
                        if (candidate != null && candidate.second > visibleStartMillis) {
                            // Starts one item before the first match, clamped to
                            // getFirstRowIndex(), so the item just off-screen on the left is laid
                            // out too.
                            firstIndex = Math.max(getFirstRowIndex(), Math.min(estimatedIndex - 1, cellCount - 1));
                            break;
                        }
                    }
                } else if (timePair.first > visibleStartMillis) {
                    // estimated item starts after visibleStartMillis, search backward
                    firstIndex = getFirstRowIndex();
                    while (--estimatedIndex >= getFirstRowIndex()) {
                        Pair<Long, Long> candidate = getCachedPair(row, estimatedIndex);
                        if (candidate != null && candidate.first < visibleStartMillis) {
                            firstIndex = Math.max(getFirstRowIndex(), Math.min(estimatedIndex - 1, cellCount - 1));
                            break;
                        }
                    }
                } else {
                    // estimated item spans visibleStartMillis
                    firstIndex = Math.max(getFirstRowIndex(), Math.min(estimatedIndex - 1, cellCount - 1));
                }

                if (row < getHeaderRowCount() || row >= getTotalRowCount()) {
                    throw new IllegalArgumentException("Row " + row + " out of bounds.");
                }

                // The end search starts from the same estimate as the start search and walks from
                // there.
                int lastEstimatedIndex = Math.min(cellCount - 1, getFirstRowIndex() + (int) Math.round(Math.max(0, (double) (visibleStartMillis - getEndTimeMillis()) / (double) (getStartTimeMillis() - getEndTimeMillis())) * cellCount));
                int lastIndex = cellCount - 1;
                timePair = getCachedPair(row, lastEstimatedIndex);
                if (timePair.second < visibleEndMillis) {
                    // estimated item ends before visibleEndMillis, search forward
                    while (++lastEstimatedIndex < cellCount) {
                        Pair<Long, Long> candidate = getCachedPair(row, lastEstimatedIndex);
                        if (candidate != null && candidate.second > visibleEndMillis) {
                            // One item past the first match is included, clamped to the last cell.
                            lastIndex = Math.max(getFirstRowIndex(), Math.min(lastEstimatedIndex + 1, cellCount - 1));
                            break;
                        }
                    }
                } else if (timePair.first > visibleEndMillis) {
                    // estimated item starts after visibleEndMillis, search backward
                    lastIndex = getFirstRowIndex();
                    while (--lastEstimatedIndex >= getFirstRowIndex()) {
                        Pair<Long, Long> candidate = getCachedPair(row, lastEstimatedIndex);
                        if (candidate != null && candidate.first < visibleEndMillis) {
                            lastIndex = Math.max(getFirstRowIndex(), Math.min(lastEstimatedIndex + 1, cellCount - 1));
                            break;
                        }
                    }
                } else {
                    // estimated item spans visibleEndMillis
                    lastIndex = Math.max(getFirstRowIndex(), Math.min(lastEstimatedIndex + 1, cellCount - 1));
                }

                // An inverted range leaves this row without programme views.
                if (firstIndex > lastIndex) {
                    continue;
                }

                for (int i = firstIndex; i <= lastIndex; i++) {
                    int position = getFlatIndex(row, i);
                    // A reused view is only reattached; its position already followed the scroll
                    // through offsetChildren.
                    View view = viewCache.get(position);
                    if (view == null) {
                        view = recycler.getViewForPosition(position);
                        addView(view);

                        timePair = getCachedPair(row, i);
                        // Screen x comes from the content pixel of each time minus scrollX; width
                        // is the programme's duration at pixelsPerHour.
                        int left = timeToPixel(timePair.first) - scrollX;
                        int right = timeToPixel(timePair.second) - scrollX;
                        int top = headerHeight + (row - getHeaderRowCount()) * rowHeight - scrollY;
                        int bottom = top + rowHeight;

                        final TvGuideRecyclerView.LayoutParams lp = (TvGuideRecyclerView.LayoutParams) view.getLayoutParams();
                        lp.width = right - left;
                        lp.height = top - bottom;
                        // row and item are what the focus code later reads to find neighbours.
                        lp.row = row;
                        lp.item = i;
                        Z(view);
                        layoutDecorated(view, left, top, right, bottom);
                    } else {
                        attachView(view, -1);
                        viewCache.remove(position);
                    }
                }
            }
        }

        // Channel cells are item 0 of each visible data row, laid out in a column
        // channelColumnWidth wide.
        int firstRow = Math.max(0, Math.min(getHeaderRowCount() + scrollY / rowHeight, getTotalRowCount() - 1));
        for (int row = firstRow; row <= getLastVisibleRow(); row++) {
            int position = getFlatIndex(row, 0);
            View view = viewCache.get(position);
            if (view == null) {
                view = recycler.getViewForPosition(position);
                addView(view);

                int left = 0;
                int right = channelColumnWidth;
                int top = headerHeight + (row - getHeaderRowCount()) * rowHeight - scrollY;
                int bottom = top + rowHeight;

                final TvGuideRecyclerView.LayoutParams lp = (TvGuideRecyclerView.LayoutParams) view.getLayoutParams();
                lp.width = right - left;
                lp.height = top - bottom;
                lp.row = row;
                lp.item = 0;
                Z(view);
                layoutDecorated(view, left, top, right, bottom);
            } else {
                // Undoes the horizontal children offset so the column stays at x = 0 while still
                // moving with vertical scroll.
                view.offsetLeftAndRight(dx);
                attachView(view, -1);
                viewCache.remove(position);
            }
        }

        // Cell (1,0) spans the full width above the rows.
        int position = getFlatIndex(1, 0);
        View view = viewCache.get(position);
        if (view == null) {
            view = recycler.getViewForPosition(position);
            addView(view);

            int left = 0;
            int right = getWidth();
            int top = 0;
            int bottom = top + headerHeight;

            final TvGuideRecyclerView.LayoutParams lp = (TvGuideRecyclerView.LayoutParams) view.getLayoutParams();
            lp.width = right - left;
            lp.height = top - bottom;
            lp.row = 1;
            lp.item = 0;
            Z(view);
            layoutDecorated(view, left, top, right, bottom);
        } else {
            // Undoing both offsets pins this cell in place.
            view.offsetLeftAndRight(dx);
            view.offsetTopAndBottom(dy);
            attachView(view, -1);
            viewCache.remove(position);
        }

        // time header cells, one per half hour
        int minColumn = Math.max(1, Math.min((scrollX + headerHeight) / pixelsPerHour * 2, getRowCellCount(0) - 1));
        int maxColumn = Math.max(1, Math.min(((int) Math.ceil((scrollX + headerHeight + getWidth()) / (double) pixelsPerHour * 2.0)) + 1, getRowCellCount(0) - 1));

        for (int i = minColumn; i <= maxColumn; i++) {
            position = getFlatIndex(0, i);
            view = viewCache.get(position);
            if (view == null) {
                view = recycler.getViewForPosition(position);
                addView(view);

                // Column i covers the half hour starting 30 * (i - 1) minutes after
                // getEndTimeMillis(), so column 1 starts there.
                long start = getEndTimeMillis() + TimeUnit.MINUTES.toMillis(30L) * (i - 1);
                long end = start + TimeUnit.MINUTES.toMillis(30L);
                int left = timeToPixel(start) - scrollX;
                int right = timeToPixel(end) - scrollX;
                int top = 0;
                int bottom = headerHeight;

                final TvGuideRecyclerView.LayoutParams lp = (TvGuideRecyclerView.LayoutParams) view.getLayoutParams();
                lp.width = right - left;
                lp.height = top - bottom;
                lp.row = 0;
                lp.item = i;
                Z(view);
                layoutDecorated(view, left, top, right, bottom);
            } else {
                // Time cells follow horizontal scroll but not vertical.
                view.offsetTopAndBottom(dy);
                attachView(view, -1);
                viewCache.remove(position);
            }
        }

        // The indicator is laid out only when the adapter reports an item in row 2.
        if (getRowCellCount(2) >= 1) {
            position = getFlatIndex(2, 0);
            view = viewCache.get(position);
            if (view == null) {
                view = recycler.getViewForPosition(position);
                addView(view);
                Z(view);

                int width = getDecoratedMeasuredWidth(view);
                int left = getCurrentTimeX();
                int right = left + width;
                int top = 0;
                int bottom = top + getHeight();

                final TvGuideRecyclerView.LayoutParams lp = (TvGuideRecyclerView.LayoutParams) view.getLayoutParams();
                lp.width = right - left;
                lp.height = bottom - top;
                lp.row = 2;
                lp.item = 0;
                layoutDecorated(view, left, top, right, bottom);
            } else {
                // A reused indicator is moved straight to the current-time x rather than offset,
                // so it tracks the clock on every pass.
                view.offsetLeftAndRight(getCurrentTimeX() - view.getLeft());
                view.offsetTopAndBottom(dy);
                attachView(view, -1);
                viewCache.remove(position);
            }
        }

        // Corner cell (0,0) is handled after every other section, so it ends at the highest child
        // index; it is pinned on both axes.
        position = getFlatIndex(0, 0);
        view = viewCache.get(position);
        if (view == null) {
            view = recycler.getViewForPosition(position);
            addView(view);

            int left = 0;
            int right = channelColumnWidth;
            int top = 0;
            int bottom = top + headerHeight;

            final TvGuideRecyclerView.LayoutParams lp = (TvGuideRecyclerView.LayoutParams) view.getLayoutParams();
            lp.width = right - left;
            lp.height = top - bottom;
            lp.row = 0;
            lp.item = 0;
            Z(view);
            layoutDecorated(view, left, top, right, bottom);
        } else {
            view.offsetLeftAndRight(dx);
            view.offsetTopAndBottom(dy);
            attachView(view, -1);
            viewCache.remove(position);
        }

        // Anything not reattached above has left the window and goes back to the recycler.
        for (int i = 0; i < viewCache.size(); i++) {
            recycler.recycleView(viewCache.valueAt(i));
        }
    }

    /**
     * Picks, among attached views in the row above or below, the one whose left edge is closest to
     * the focused view's; returns focused itself when none is found.
     */
    public final View findNeighborView(View focused, boolean up) {
        TvGuideRecyclerView.LayoutParams referenceLp = (TvGuideRecyclerView.LayoutParams) focused.getLayoutParams();
        View result = null;
        int distance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view != null) {
                TvGuideRecyclerView.LayoutParams candidateLp = (TvGuideRecyclerView.LayoutParams) view.getLayoutParams();
                // Items below getFirstRowIndex(), such as the channel cells of item 0, are never
                // picked.
                if (candidateLp.row == referenceLp.row + (up ? -1 : 1) && candidateLp.item >= getFirstRowIndex()) {
                    int candidateDistance = Math.abs(focused.getLeft() - view.getLeft());
                    // On equal distances the earliest child index wins.
                    if (result == null || candidateDistance < distance) {
                        result = view;
                        distance = candidateDistance;
                    }
                }
            }
        }
        return result != null ? result : focused;
    }

    /**
     * Lazily creates each row's map; the adapter is queried with a data-row index and an item
     * offset from getFirstRowIndex().
     */
    public final Pair<Long, Long> getCachedPair(int row, int item) {
        SparseArray<Pair<Long, Long>> rowPairs = pairCache.get(row);
        if (rowPairs != null) {
            Pair<Long, Long> p = rowPairs.get(item);
            // A cached null is not returned, so the adapter is asked again on the next call.
            if (p != null) {
                return p;
            }
        } else {
            rowPairs = new SparseArray<>();
            pairCache.put(row, rowPairs);
        }
        Pair<Long, Long> p;
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            p = recyclerView.getAdapter().getTimeRange(row - getHeaderRowCount(), item - getFirstRowIndex());
        } else {
            p = null;
        }
        rowPairs.put(item, p);
        return p;
    }

    /**
     * E.g. scrollY 250, height 800, rowHeight 100 give header rows plus 10, clamped to the last
     * row.
     */
    public final int getLastVisibleRow() {
        return Math.max(0, Math.min(getHeaderRowCount() + (scrollY + getHeight()) / rowHeight, getTotalRowCount() - 1));
    }

    /**
     * Returns the indicator's screen x for the current time, clamped between the channel column's
     * right edge and the view's right edge, then shifted left by half the indicator width so it is
     * centred; e.g. a clock pixel of 2000 with scrollX 450 and width 1200 clamps to 1650, giving
     * 1200 minus half the width.
     */
    public final int getCurrentTimeX() {
        int now = timeToPixel(System.currentTimeMillis());
        now = Math.max(channelColumnWidth + scrollX, Math.min(now, Math.round(scrollX + getWidth())));
        now -= scrollX;
        return now - indicatorWidth / 2;
    }

    /**
     * A non-null result ends RecyclerView's own focus search; returning focused keeps focus in
     * place. Directions other than the four arrows return null.
     */
    @Override
    public final View onInterceptFocusSearch(View focused, int direction) {
        View result = null;
        switch (direction) {
            case View.FOCUS_UP:
                result = findNeighborView(focused, true);
                // E.g. 40 rows with 3 header rows give topEdgeCount 2 and startRow 5, so onTopEdge
                // fires while focus is within the first three data rows; focus still moves.
                int topEdgeCount = Math.min(2, getTotalRowCount() / 2 - 1);
                int startRow = Math.max(getHeaderRowCount(), Math.min(getHeaderRowCount() + topEdgeCount, getTotalRowCount() - 1));
                if (((TvGuideRecyclerView.LayoutParams) focused.getLayoutParams()).row <= startRow && edgeListener != null) {
                    edgeListener.onTopEdge();
                }
                break;
            case View.FOCUS_DOWN:
                result = findNeighborView(focused, false);
                // E.g. 40 rows give bottomEdgeCount 3 and endRow 37.
                int bottomEdgeCount = Math.min(3, getTotalRowCount() / 2);
                int endRow = Math.max(getHeaderRowCount(), Math.min(getTotalRowCount() - bottomEdgeCount, getTotalRowCount() - 1));
                if (((TvGuideRecyclerView.LayoutParams) focused.getLayoutParams()).row >= endRow && edgeListener != null) {
                    edgeListener.onBottomEdge();
                }
                break;
            case View.FOCUS_LEFT:
                TvGuideRecyclerView.LayoutParams lp = (TvGuideRecyclerView.LayoutParams) focused.getLayoutParams();
                View previous = null;
                // findViewByPosition finds only attached views, so an off-screen neighbour leaves
                // focus where it is.
                if (getFirstRowIndex() < lp.item && lp.item < getRowCellCount(lp.row)) {
                    previous = findViewByPosition(getFlatIndex(lp.row, lp.item - 1));
                }
                result = previous != null ? previous : focused;
                // Fires whenever the focused item is the first programme, even if focus does not
                // move.
                if (((TvGuideRecyclerView.LayoutParams) focused.getLayoutParams()).item == getFirstRowIndex() && edgeListener != null) {
                    edgeListener.onLeftEdge();
                }
                break;
            case View.FOCUS_RIGHT:
                lp = (TvGuideRecyclerView.LayoutParams) focused.getLayoutParams();
                View next = null;
                if (getFirstRowIndex() <= lp.item && lp.item < getRowCellCount(lp.row) - 1) {
                    next = findViewByPosition(getFlatIndex(lp.row, lp.item + 1));
                }
                result = next != null ? next : focused;
                TvGuideRecyclerView.LayoutParams focusedLp = (TvGuideRecyclerView.LayoutParams) focused.getLayoutParams();
                // Fires when the focused item is the last cell of its row.
                if (focusedLp.item == getRowCellCount(focusedLp.row) - 1 && edgeListener != null) {
                    edgeListener.onRightEdge();
                }
                break;
        }
        return result;
    }

    /**
     * Centres the cell's start time horizontally and its row vertically, clamped to the scroll
     * ranges; e.g. left 3000 in a 1200-wide view gives scrollX 2400. A missing time range leaves
     * scrolling unchanged.
     */
    public final void scrollToCell(TvGuideRecyclerView.IndexPath index) {
        Pair<Long, Long> timePair = getCachedPair(index.row, index.item);
        if (timePair == null) {
            return;
        }
        int left = timeToPixel(timePair.first);
        // index.row is a flat row that counts the header rows.
        int top = (index.row - getHeaderRowCount()) * rowHeight + headerHeight;
        int scrollXMax = timeToPixel(getStartTimeMillis()) - getWidth();
        int scrollYMax = (getTotalRowCount() - getHeaderRowCount()) * rowHeight
                + headerHeight - getHeight() + safeAreaVertical;
        // The max with 0 is taken last, so a negative range still yields 0.
        scrollX = Math.max(0, Math.min(left - getWidth() / 2, scrollXMax));
        scrollY = Math.max(0, Math.min((rowHeight / 2 + top) - getHeight() / 2, scrollYMax));
    }

    /**
     * Resets state when the adapter is empty, measures the grid once, then lays out with no scroll
     * delta.
     */
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getRowCount() < 1) {
            detachAndScrapAttachedViews(recycler);
            scrollX = 0;
            scrollY = 0;
            pairCache.clear();
            return;
        }

        // measure a channel row and a time header cell once to get the grid sizes
        if (rowHeight <= 0 && getRowCount() > 0) {
            // Item 0 of the first data row gives both the row height and the channel column width.
            View view = recycler.getViewForPosition(getFlatIndex(getHeaderRowCount(), 0));
            addView(view);
            Z(view);
            rowHeight = getDecoratedMeasuredHeight(view);
            channelColumnWidth = getDecoratedMeasuredWidth(view);
            // Scrapped so layoutItems can get the same view back from the recycler.
            detachAndScrapView(view, recycler);

            view = recycler.getViewForPosition(getFlatIndex(0, 1));
            addView(view);
            Z(view);
            headerHeight = getDecoratedMeasuredHeight(view);
            detachAndScrapView(view, recycler);
        }
        // Zero means unmeasured; the indicator is measured only when row 2 has an item.
        if (indicatorWidth == 0 && getRowCellCount(2) > 0) {
            View view = recycler.getViewForPosition(getFlatIndex(2, 0));
            addView(view);
            Z(view);
            indicatorWidth = getDecoratedMeasuredWidth(view);
            detachAndScrapView(view, recycler);
        }
        layoutItems(recycler, 0, 0);
    }

    @Override
    public final boolean onRequestChildFocus(RecyclerView parent, View child, View focused) {
        int dx;
        // E.g. width 1200 and channel column 200 give a threshold of 220; a child at left 150
        // yields dx = 0 - 120 - 200 = -320.
        if (child.getLeft() < (getWidth() * 0.1f + channelColumnWidth * 0.5f)) {
            dx = Math.min(child.getLeft(), 0) - Math.round(getWidth() * 0.1f) - channelColumnWidth;
        } else if (child.getLeft() > getWidth() * 0.7f) {
            // Past 70% of the width, scrolls right by 30% of the width plus any part beyond the
            // edge.
            dx = Math.max(0, child.getLeft() - getWidth()) + Math.round(getWidth() * 0.3f);
        } else {
            dx = 0;
        }
        int dy = 0;
        int maxScrollY = Math.max(0,
                (getTotalRowCount() - getHeaderRowCount()) * rowHeight
                        + headerHeight - getHeight() + safeAreaVertical);
        // Vertical centring applies only when the content is taller than the view.
        if (maxScrollY > 0) {
            dy = (child.getTop() + child.getHeight() / 2) - parent.getHeight() / 2;
        }
        if (dx == 0 && dy == 0) {
            return v0(parent, child, focused);
        }
        // Returning true tells RecyclerView this request has been handled.
        parent.smoothScrollBy(dx, dy);
        return true;
    }

    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof ViewGroup.MarginLayoutParams
                ? new TvGuideRecyclerView.LayoutParams((ViewGroup.MarginLayoutParams) lp)
                : new TvGuideRecyclerView.LayoutParams(lp);
    }

    @Override
    public final boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof TvGuideRecyclerView.LayoutParams;
    }

    /**
     * Time-to-pixel in content coordinates, with getEndTimeMillis() at the channel column's right
     * edge; e.g. 90 minutes later with pixelsPerHour 300 and channel column 200 gives 650.
     */
    public final int timeToPixel(long time) {
        return channelColumnWidth + Math.round((time - getEndTimeMillis())
                / (float) TimeUnit.HOURS.toMillis(1) * pixelsPerHour);
    }

    @Override
    public final void onItemsChanged(RecyclerView recyclerView) {
        pairCache.clear();
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new TvGuideRecyclerView.LayoutParams();
    }

    @Override
    public final RecyclerView.LayoutParams generateLayoutParams(Context context, AttributeSet attrs) {
        return new TvGuideRecyclerView.LayoutParams(context, attrs);
    }

    /**
     * Receives focus-edge events from onInterceptFocusSearch when focus is near the top, bottom,
     * first or last cell.
     */
    public interface EdgeListener {

        void onTopEdge();

        void onBottomEdge();

        void onLeftEdge();

        void onRightEdge();
    }
}
