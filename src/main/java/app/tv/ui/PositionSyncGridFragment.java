package app.tv.ui;

import androidx.leanback.widget.VerticalGridView;

import java.lang.reflect.Field;
import androidx.leanback.app.VerticalGridSupportFragment;
import androidx.leanback.widget.VerticalGridPresenter;

/**
 * Grid fragment whose selected position can be set from outside by writing private fields of the
 * parent class through reflection.
 */
public abstract class PositionSyncGridFragment extends VerticalGridSupportFragment {

    // Writes the private selected position and moves the grid to it when the grid already has an adapter.
    public final void applySelectedPosition(int i) {
        try {
            setSelectedPosition(i);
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
