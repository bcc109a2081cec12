/*
 * Posts work to the TV guide list of a TvGuideFragment, with the int given to the constructor
 * choosing the job. Kind 0 selects the cell whose row and column the fragment remembered in
 * focusedRow and focusedColumn, then clears both to -1. Any other kind scrolls the guide so the
 * focused row sits a little below the top, or back to the first row when nothing inside the guide
 * has focus.
 */
package app.tv.ui;

import android.view.View;

import eu.obvano.tv.views.TvGuideRecyclerView;

import java.util.Objects;

public final class GuideScrollTask implements Runnable {
    public final int kind;
    public final TvGuideFragment owner;
    @Override
    public final void run() {
        TvGuideFragment fragment = this.owner;
        switch (this.kind) {
            case 0:
                {
                    // Both coordinates are set to -1 right after the selection, so a remembered
                    // cell is applied only once.
                    fragment.getViewBinding().tvGuide.selectCell(fragment.focusedRow, fragment.focusedColumn);
                    fragment.focusedRow = -1;
                    fragment.focusedColumn = -1;
                    return;
                }
            default:
                {
                    TvGuideRecyclerView tvGuide = fragment.getViewBinding().tvGuide;
                    // With no adapter there is nothing to scroll, so the task does nothing.
                    if (tvGuide.getAdapter() != null) {
                        View focusedChild = tvGuide.getFocusedChild();
                        if (focusedChild == null) {
                            tvGuide.scrollToRow(0);
                        } else {
                            int row = ((TvGuideRecyclerView.LayoutParams) focusedChild.getLayoutParams()).row;
                            Objects.requireNonNull(tvGuide.getAdapter());
                            // Keep a few rows above the focused one in view.
                            tvGuide.scrollToRow(row - 3);
                        }
                    }
                    return;
                }
        }
    }

    public GuideScrollTask(TvGuideFragment tvGuideFragment, int i) {
        this.kind = i;
        this.owner = tvGuideFragment;
    }
}
