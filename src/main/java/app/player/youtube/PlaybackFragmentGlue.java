package app.player.youtube;

import app.tv.ui.BasePlayerFragment;

public class PlaybackFragmentGlue extends androidx.leanback.app.k_2 {
    /**
     * Typed as BasePlayerFragment so listeners can reach the fragment's views without a cast.
     */
    public final BasePlayerFragment fragment;

    public PlaybackFragmentGlue(BasePlayerFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }
}
