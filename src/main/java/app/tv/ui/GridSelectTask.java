package app.tv.ui;

import androidx.leanback.widget.HorizontalGridView;

/**
 * Posted to a row's grid to restore a remembered item position once the row is laid out. The
 * source (0 the playback rows, 1 the YouTube playback rows) does not change what is done.
 */
public final class GridSelectTask implements Runnable {
    public final HorizontalGridView gridView;
    public final int position;
    public final int source;

    public GridSelectTask(HorizontalGridView gridView, int position, int source) {
        this.gridView = gridView;
        this.position = position;
        this.source = source;
    }

    @Override
    public final void run() {
        gridView.setSelectedPosition(position);
    }
}
