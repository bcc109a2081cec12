package app.tv.ui;

import androidx.leanback.widget.VerticalGridView;

import java.lang.reflect.Field;

/**
 * Grid fragment whose selected position can be set from outside by writing private fields of the
 * parent class through reflection.
 */
public abstract class PositionSyncGridFragment extends androidx.leanback.app.p_2 {

    // Writes the private selected position and moves the grid to it when the grid already has an adapter.
    public final void applySelectedPosition(int i) {
        try {
            Integer valueOf = i;
            Class type = getClass();
            // Fields are found by name, so renaming mSelectedPosition or mGridViewHolder in the
            // parent fails here at runtime, not at compile time.
            Field positionField = nb.h_2.f(type, "mSelectedPosition");
            gf.b_2.O(positionField != null, "Cannot locate declared field %s.%s", type.getName(), "mSelectedPosition");
            gf.b_2.O(positionField != null, "The field must not be null");
            android.support.v4.media.a_2.C(positionField);
            // The value is stored even when the holder is absent or its grid has no adapter.
            positionField.set(this, valueOf);
            Class holderType = getClass();
            Field holderField = nb.h_2.f(holderType, "mGridViewHolder");
            gf.b_2.O(holderField != null, "Cannot locate field %s on %s", "mGridViewHolder", holderType);
            gf.b_2.O(holderField != null, "The field must not be null");
            android.support.v4.media.a_2.C(holderField);
            Object value = holderField.get(this);
            androidx.leanback.widget.m2_2.b_2 holder;
            if (value != null && value instanceof androidx.leanback.widget.m2_2.b_2) {
                holder = (androidx.leanback.widget.m2_2.b_2) value;
            } else {
                holder = null;
            }
            if (holder != null) {
                VerticalGridView verticalGridView = holder.d;
                // Selecting on a grid with no adapter is skipped; only the stored field changes
                // then.
                if (verticalGridView.getAdapter() != null) {
                    verticalGridView.setSelectedPosition(i);
                }
            }
        } catch (Throwable thrown) {
            // Any failure, including checked reflection exceptions, reaches the caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
