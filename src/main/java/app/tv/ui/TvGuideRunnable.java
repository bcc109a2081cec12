package app.tv.ui;

import android.view.View;

import eu.obvano.tv.views.TvGuideRecyclerView;

/**
 * Posted runnable. Kind 0 focuses the remembered cell and forgets it; any other kind focuses the
 * program airing now in the focused row, or in the first row when nothing has focus.
 */
public final class TvGuideRunnable implements Runnable {
    public final TvGuideFragment fragment;
    public final int kind;

    public TvGuideRunnable(TvGuideFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TvGuideRecyclerView recyclerView = fragment.getBinding().recyclerView;
        switch (this.kind) {
            case 0:
                recyclerView.focusCell(fragment.focusedRow, fragment.focusedColumn);
                // -1 marks that no cell is remembered any more.
                fragment.focusedRow = -1;
                fragment.focusedColumn = -1;
                return;
            default:
                View focusedChild = recyclerView.getFocusedChild();
                // Rows of the layout count the 3 header rows; focusProgramAtTime counts channels.
                int row = focusedChild != null ? ((TvGuideRecyclerView.LayoutParams) focusedChild.getLayoutParams()).row - 3 : 0;
                recyclerView.focusProgramAtTime(Math.max(0, row));
        }
    }
}
