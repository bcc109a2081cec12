package runnables;

import app.tv.ui.TvGuideFragment;

/**
 * Posted runnable. Kind 3 focuses the program airing now in the given channel row (0 is the first
 * channel) once the guide has scrolled there.
 */
public final class ScrollRunnable implements Runnable {
    public final int row;
    public final int kind;
    public final Object target;

    public ScrollRunnable(int row, int kind, Object target) {
        this.row = row;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                ((TvGuideFragment) this.target).getBinding().recyclerView.focusProgramAtTime(this.row);
        }
    }
}
