/*
 * DiffUtil callback for Leanback rows. Identity is the row's class plus its id. For contents,
 * header names are compared, but when both rows are ListRows backed by ArrayObjectAdapters, the
 * item lists decide instead.
 */
package app.tv;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;

public final class RowDiffCallback extends DiffUtil.ItemCallback {

    public static final RowDiffCallback INSTANCE = new RowDiffCallback();

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        Row oldRow = (Row) oldItem;
        Row newRow = (Row) newItem;
        HeaderItem oldHeader = oldRow.getHeaderItem();
        HeaderItem newHeader;
        // If either header is missing, this starts as false, which is also the result for rows
        // that are not list rows.
        boolean same = oldHeader != null && (newHeader = newRow.getHeaderItem()) != null && Intrinsics.areEqual((String) oldHeader.getName(), (String) newHeader.getName());
        if ((oldRow instanceof ListRow) && (newRow instanceof ListRow)) {
            ObjectAdapter oldAdapter = ((ListRow) oldRow).getAdapter();
            if (oldAdapter instanceof ArrayObjectAdapter) {
                ObjectAdapter newAdapter = ((ListRow) newRow).getAdapter();
                if (newAdapter instanceof ArrayObjectAdapter) {
                    // This replaces the header comparison: two list rows with different header
                    // names but equal item lists count as the same, so a header-only change is not
                    // reported.
                    same = Intrinsics.areEqual(((ArrayObjectAdapter) oldAdapter).unmodifiableList(), ((ArrayObjectAdapter) newAdapter).unmodifiableList());
                }
            }
        }
        return same;
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        Row oldRow = (Row) oldItem;
        Row newRow = (Row) newItem;
        // Rows of different classes never match, even when they share an id.
        return oldRow.getClass() == newRow.getClass() && oldRow.getId() == newRow.getId();
    }
}
