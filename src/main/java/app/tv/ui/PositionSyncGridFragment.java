package app.tv.ui;

import androidx.leanback.widget.VerticalGridView;

import java.lang.reflect.Field;
import androidx.leanback.app.VerticalGridSupportFragment;
import androidx.leanback.widget.VerticalGridPresenter;
import androidx.leanback.widget.BaseOnItemViewSelectedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;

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

    /** Fragment.getView(), under the shrunk name the scroll tasks call it by. */
    public final android.view.View L() {
        return getView();
    }

    // Takes a listener typed on the base interface (as the event grid passes it) and hands each
    // selection on to it.
    @SuppressWarnings({"rawtypes", "unchecked"})
    public final void setOnItemViewSelectedListener(BaseOnItemViewSelectedListener listener) {
        setOnItemViewSelectedListener((OnItemViewSelectedListener) listener::onItemSelected);
    }

    // Rethrows checked reflection exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
