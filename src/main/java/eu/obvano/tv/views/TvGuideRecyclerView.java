/*
 * Lays a program guide out as a grid in a single RecyclerView by flattening rows of cells into one
 * run of adapter positions. The adapter reports cells per row: three header rows come first, then
 * one row per program row, each with a leading cell at item 0 followed by one cell per program.
 * getIndexPath and the flat-index sums convert between a position and a row and item. The view
 * steers focus and scrolling onto these cells, the layout manager base answers grid sizes from the
 * attached view's adapter, and the decoration spaces cells by row kind.
 */
package eu.obvano.tv.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class TvGuideRecyclerView extends RecyclerView {


    public TvGuideRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final View focusSearch(int direction) {
        // Ignores direction and returns the first focusable child in layout order; the default
        // search runs only when no child is focusable.
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            if (child.isFocusable()) return child;
        }

        return super.focusSearch(direction);
    }

    public final void focusCell(int row, int item) {
        Adapter adapter = getAdapter();
        if (adapter == null) return;

        // Clamps to the program rows, grid rows 3 to rowCount + 2, then to items 1 up to the row's
        // last cell, skipping the leading item 0; for example row 0, item 0 becomes row 3, item 1.
        int fixedRow = Math.max(3, Math.min(row, adapter.getRowCount() + 3 - 1));
        int fixedItem = Math.max(1, Math.min(item, adapter.getCellCount(fixedRow) - 1));

        // Only children currently laid out are checked, and each must carry this class's
        // LayoutParams with row and item set to its cell; if the target cell has no view yet,
        // focus does not change.
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();

            if (layoutParams.row == fixedRow && layoutParams.item == fixedItem)
                child.requestFocus();
        }
    }

    /** focusCell, under the name the guide's scroll task calls it by. */
    public final void selectCell(int row, int item) {
        focusCell(row, item);
    }

    /** scrollToProgramAtTime, under the name the guide's scroll task calls it by. */
    public final void scrollToRow(int row) {
        scrollToProgramAtTime(row);
    }

    public final void focusProgramAtTime(int row) {
        Adapter adapter = getAdapter();
        if (adapter == null) return;
        if (!(row >= 0 && adapter.getRowCount() > row)) return;
        int column = adapter.getCurrentColumn(row);
        if (column < 0) return;
        // row counts program rows from 0, so the grid row is 3 + row and the item is column + 1
        // past the leading cell; row 0 with column 2 focuses grid row 3, item 3.
        focusCell(3 + row, column + 1);
    }

    public final void scrollToProgramAtTime(int row) {
        Adapter adapter = getAdapter();
        if (adapter == null) return;
        if (!(row >= 0 && adapter.getRowCount() > row)) return;
        int column = adapter.getCurrentColumn(row);
        if (column < 0) return;
        scrollToCell(3 + row, column + 1);
    }

    public final void scrollToCell(int row, int item) {
        final Adapter adapter = getAdapter();
        if (adapter == null) return;
        int fixedRow = Math.max(3, Math.min(row, adapter.getRowCount() + 3 - 1));
        int fixedItem = Math.max(1, Math.min(item, adapter.getCellCount(fixedRow) - 1));

        // Sums the cell counts of all rows before fixedRow and adds fixedItem; with cell counts 4,
        // 1, 1 and 3 for rows 0 to 3, row 3 item 2 gives 4 + 1 + 1 + 2 = 8.
        int positionForCell = 0;
        for (int rn = 0; rn <= fixedRow; ++rn) {
            if (rn < fixedRow) {
                positionForCell += adapter.getCellCount(rn);
            } else {
                positionForCell += fixedItem;
            }
        }

        // Scroll to the flat adapter position of the cell
        c0(positionForCell);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // null is let through so the adapter can still be removed.
        if (adapter != null && !(adapter instanceof TvGuideRecyclerView.Adapter))
            throw new IllegalArgumentException("Adapter is not TvGuideRecyclerView.Adapter");

        super.setAdapter(adapter);
    }

    @Override
    public Adapter getAdapter() {
        // The cast relies on setAdapter refusing any other adapter type.
        return (Adapter) super.getAdapter();
    }

    /**
     * Scrolls, without animation, to the given flat adapter position.
     */
    public final void c0(int position) {
        scrollToPosition(position);
    }

    /**
     * The flat adapter position of a child view of the guide, from its layout params.
     */
    public static int I(View child) {
        return ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewAdapterPosition();
    }

    /**
     * Carries a child's grid row and item, both 0 until set, which focusCell matches on. The
     * no-argument form uses -2 for both sizes, the platform's WRAP_CONTENT.
     */
    public static final class LayoutParams extends RecyclerView.LayoutParams {
        public int row;
        public int item;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams() {
            super(-2, -2);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        @Override
        public final String toString() {
            return "LayoutParams{row=" + this.row + ", item=" + this.item + "}";
        }
    }

    /**
     * Base for the guide's layout managers: it keeps the attached TvGuideRecyclerView between
     * attach and detach and answers grid sizes from its adapter, falling back to 0, or -1 for
     * getFlatIndex, when not attached or without an adapter.
     */
    public abstract static class LayoutManager extends RecyclerView.LayoutManager {
        public TvGuideRecyclerView recyclerView;

        public final int getRowCount() {
            return (this.recyclerView != null && this.recyclerView.getAdapter() != null) ? this.recyclerView.getAdapter().getRowCount() : 0;
        }

        public final int getFlatIndex(int row, int item) {
            if (this.recyclerView == null || this.recyclerView.getAdapter() == null) return -1;

            Adapter adapter = this.recyclerView.getAdapter();
            int position = 0;
            for (int rn = 0; rn <= row; rn++) {
                if (rn < row) {
                    position += adapter.getCellCount(rn);
                } else {
                    position += item;
                }
            }
            return position;
        }

        public final int getRowCellCount(int row) {
            return (this.recyclerView != null && this.recyclerView.getAdapter() != null) ? this.recyclerView.getAdapter().getCellCount(row) : 0;
        }

        public final int getFirstRowIndex() {
            return (this.recyclerView != null && this.recyclerView.getAdapter() != null) ? 1 : 0;
        }

        public final int getAdjustedRowCount() {
            return (this.recyclerView != null && this.recyclerView.getAdapter() != null) ? this.recyclerView.getAdapter().getRowCount() + 3 : 0;
        }

        public final int getHeaderRowCount() {
            return (this.recyclerView != null && this.recyclerView.getAdapter() != null) ? 3 : 0;
        }

        public final long getStartTimeMillis() {
            return (this.recyclerView != null && this.recyclerView.getAdapter() != null) ? this.recyclerView.getAdapter().getStartTime() : 0L;
        }

        /**
         * Header rows plus program rows, as getAdjustedRowCount.
         */
        public final int getTotalRowCount() {
            return getAdjustedRowCount();
        }

        /**
         * Measures a child with no space used by other children.
         */
        public final void Z(View child) {
            measureChildWithMargins(child, 0, 0);
        }

        /**
         * The library's default answer to a child's focus request, without scrolling.
         */
        public final boolean v0(RecyclerView parent, View child, View focused) {
            return super.onRequestChildFocus(parent, child, focused);
        }

        @Override
        public final void onAttachedToWindow(RecyclerView view) {
            // Any other RecyclerView type is refused at attach time, so recyclerView only ever
            // holds this class or null.
            if (view instanceof TvGuideRecyclerView) {
                this.recyclerView = (TvGuideRecyclerView) view;
            } else {
                throw new IllegalArgumentException("RecyclerView is not EpgRecyclerView");
            }
        }

        public final long getEndTimeMillis() {
            return (this.recyclerView != null && this.recyclerView.getAdapter() != null) ? this.recyclerView.getAdapter().getEndTime() : 0L;
        }

        @Override
        public final void onDetachedFromWindow(RecyclerView view) {
            this.recyclerView = null;
        }
    }

    public static final class GuideItemDecoration extends RecyclerView.ItemDecoration {
        public final int topSpacing = 16;
        public final int sideSpacing = 8;

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (!(parent instanceof TvGuideRecyclerView)) return;

            int position = I(view);
            Adapter adapter = ((TvGuideRecyclerView) parent).getAdapter();
            if (adapter == null) return;

            IndexPath indexPath = adapter.getIndexPath(position);
            // Row 0 gets right spacing on every cell but its first and last, and rows 1 and 2 get
            // none. Program rows get top spacing on all cells and right spacing on items 1 up to
            // the second-to-last. A position past the end maps to row -1 and gets no offsets.
            if (indexPath.row == 0) {
                if (indexPath.item > 0 && indexPath.item < adapter.getCellCount(0) - 1)
                    outRect.right = this.sideSpacing;
            } else if (indexPath.row >= 3) {
                outRect.top = this.topSpacing;
                if (1 <= indexPath.item && indexPath.item < adapter.getCellCount(indexPath.row) - 1)
                    outRect.right = this.sideSpacing;
            }
        }
    }

    /**
     * An immutable grid address; getIndexPath returns row -1, item -1 for a position past the last
     * cell.
     */
    public static final class IndexPath {
        public final int row;
        public final int item;

        public IndexPath(int row, int item) {
            this.row = row;
            this.item = item;
        }

        @Override
        public final String toString() {
            return "IndexPath{row=" + this.row + ", item=" + this.item + "}";
        }
    }

    /**
     * Derives flat RecyclerView positions from per-row data through getCellCount, so subclasses
     * implement the row, program and time accessors while getItemCount and onBindViewHolder stay
     * final here.
     */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract int getRowCount();

        public abstract Pair<Long, Long> getProgramRange(int row, int column);

        public abstract int getProgramCount(int row);

        public abstract long getStartTime();

        public abstract long getEndTime();

        public abstract void bindProgram(VH holder, int row, int column);

        public abstract VH onCreateViewHolder(RecyclerView parent, int viewType);

        @Override
        public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Bridges the library's ViewGroup signature to the subclass's RecyclerView one.
            return onCreateViewHolder((RecyclerView) parent, viewType);
        }

        /**
         * The program count of a channel row, as getProgramCount.
         */
        public final int getRowItemCount(int row) {
            return getProgramCount(row);
        }

        /**
         * The start and end of a program, as getProgramRange.
         */
        public final Pair<Long, Long> getTimeRange(int row, int column) {
            return getProgramRange(row, column);
        }

        @Override
        public final int getItemCount() {
            int count = 0;
            // For example header cells 4, 1, 1 and program rows of 3 and 5 programs give 4 + 1 + 1
            // + 4 + 6 = 16.
            for (int i = 0; i < getRowCount() + 3; i++) {
                count += getCellCount(i);
            }
            return count;
        }

        @Override
        public final void onBindViewHolder(VH holder, int position) {
            // bindProgram receives the grid row and item, so header rows 0 to 2 and the leading
            // item 0 of program rows reach it too, and program column c arrives as item c + 1.
            IndexPath indexPath = getIndexPath(position);
            bindProgram(holder, indexPath.row, indexPath.item);
        }

        public final int getCurrentColumn(int row) {
            // -1 for a row outside the program rows or a row with no programs makes
            // focusProgramAtTime and scrollToProgramAtTime do nothing.
            if (!(row >= 0 && getRowCount() > row)) return -1;

            int columns = getProgramCount(row);
            if (columns <= 0) return -1;
            long now = System.currentTimeMillis();
            // Estimates the column by scaling the program count by where now falls between the
            // guide's end and start times; with 10 programs and a progress of 0.42 the guess is
            // round(4.2) = 4, then checked against that program's own range.
            double progress = ((double) (now - getEndTime()) / (double) (getStartTime() - getEndTime()));
            progress = Math.max(0.0, progress);
            int column = (int) Math.round(progress * columns);
            column = Math.min(column, columns - 1); // Clamp to the last program
            Pair<Long, Long> range = getProgramRange(row, column);

            if (range.second < now) {
                // Current program is non actual in schedule
                // Move forward through columns to find airing program

                int i = 0;
                // If no later program ends after now, i finishes at columns and the clamp below
                // turns it into the last column.
                for (i = column + 1; i < columns; ++i) {
                    range = getProgramRange(row, i);
                    if (range != null && range.second > now)
                        break;
                }

                column = Math.max(0, Math.min(i, columns - 1));
            } else if (range.first > now) {
                // Current program is non actual in schedule
                // Move backward through columns to find airing program

                int i = 0;
                // If no earlier program starts before now, i finishes at -1 and the clamp below
                // turns it into column 0.
                for (i = column - 1; i >= 0; --i) {
                    range = getProgramRange(row, i);
                    if (range != null && range.first < now)
                        break;
                }

                column = Math.max(0, Math.min(i, columns - 1));
            } else {
                column = Math.max(0, Math.min(column, columns - 1));
            }

            return column;
        }

        public final IndexPath getIndexPath(int index) {
            // Adds each row's cell count to offset until the index falls below the next offset;
            // with cell counts 4, 1, 1 and 3, index 5 is row 2, item 0 and index 6 is row 3, item
            // 0.
            for (int i = 0, offset = 0; i < getRowCount() + 3; i++) {
                int nextOffset = offset + getCellCount(i);
                if (index < nextOffset) {
                    return new IndexPath(i, index - offset);
                }
                offset = nextOffset;
            }
            return new IndexPath(-1, -1);
        }

        public int getCellCount(int row) {
            int columns;
            // The first three rows are header rows; program rows follow
            if (row < 3) {
                // Row 0 takes getStartTime() - getEndTime() divided by 1.8e6, rounded up, plus
                // one, then the one added at the end; a difference of 3.6e6 gives 2 + 1 + 1 = 4
                // cells. Rows 1 and 2 return one cell directly, skipping that addition.
                switch (row) {
                    case 0:
                        double halfhours = getStartTime() - getEndTime();
                        columns = (int) Math.ceil(halfhours / 1.8e6) + 1;
                        break;
                    case 1:
                        return 1;
                    case 2:
                        return 1;
                    default:
                        return 0;
                }
            } else {
                columns = getProgramCount(row - 3);
            }

            // The added cell is the leading item 0, so a program row with 3 programs has 4 cells.
            return columns + 1;
        }
    }


}
