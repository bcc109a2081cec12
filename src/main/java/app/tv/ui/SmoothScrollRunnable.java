/*
 * Runnable that animates a leanback HorizontalGridView's selection to a stored position when run.
 * Kind 0 and all other kinds end in the same setSelectedPositionSmooth call, so the result does
 * not depend on kind.
 */
package app.tv.ui;

import androidx.leanback.widget.HorizontalGridView;

import eu.obvano.tv.fragments.PlaybackFragment;
import eu.obvano.tv.fragments.YouTubePlayerFragment;

public final class SmoothScrollRunnable implements Runnable {
    public final int kind;
    public final HorizontalGridView grid;
    /**
     * Adapter position that becomes the grid's selection.
     */
    public final int position;

    public SmoothScrollRunnable(HorizontalGridView grid, int position, int kind) {
        this.kind = kind;
        this.grid = grid;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                int playbackFlags = PlaybackFragment.defaultFlags;
                this.grid.setSelectedPositionSmooth(this.position);
                return;
            default:
                int youTubeIndex = YouTubePlayerFragment.PlaybackFragment.DEFAULT_INDEX;
                this.grid.setSelectedPositionSmooth(this.position);
                return;
        }
    }
}
