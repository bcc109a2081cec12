package app.tv;

import androidx.leanback.widget.f_2;
import androidx.leanback.widget.i0_2;
import androidx.leanback.widget.p1_2;
import androidx.leanback.widget.q0_2;
import androidx.leanback.widget.u0_2;
import se.i_2;

public final class RowDiffCallback extends androidx.recyclerview.widget.m_2.e_2 {

    public static final RowDiffCallback INSTANCE = new RowDiffCallback();

    @Override
    public final boolean a(Object oldItem, Object newItem) {
        p1_2 oldRow = (p1_2) oldItem;
        p1_2 newRow = (p1_2) newItem;
        i0_2 oldHeader = oldRow.b;
        i0_2 newHeader;
        // True only when both rows have headers whose b strings match; a missing header on either
        // side gives false.
        boolean same = oldHeader != null && (newHeader = newRow.b) != null && i_2.a((String) oldHeader.b, (String) newHeader.b);
        // When both rows are q0_2 with f_2 adapters, the adapters' f() results alone decide,
        // replacing the header result.
        if ((oldRow instanceof q0_2) && (newRow instanceof q0_2)) {
            u0_2 oldAdapter = ((q0_2) oldRow).d;
            if (oldAdapter instanceof f_2) {
                u0_2 newAdapter = ((q0_2) newRow).d;
                if (newAdapter instanceof f_2) {
                    same = i_2.a(((f_2) oldAdapter).f(), ((f_2) newAdapter).f());
                }
            }
        }
        return same;
    }

    @Override
    public final boolean b(Object oldItem, Object newItem) {
        p1_2 oldRow = (p1_2) oldItem;
        p1_2 newRow = (p1_2) newItem;
        // Rows match only if they share a runtime class and the same a() value.
        return oldRow.getClass() == newRow.getClass() && oldRow.a() == newRow.a();
    }
}
