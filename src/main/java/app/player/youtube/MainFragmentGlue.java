/*
 * Glue host that keeps its TvPlayerFragment both as the base fragment and, typed, as tvFragment.
 */
package app.player.youtube;

import app.tv.ui.TvPlayerFragment;

public final class MainFragmentGlue extends PlaybackFragmentGlue {
    public final TvPlayerFragment tvFragment;

    public MainFragmentGlue(TvPlayerFragment fragment) {
        super(fragment);
        this.tvFragment = fragment;
    }
}
