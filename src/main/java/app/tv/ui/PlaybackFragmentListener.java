package app.tv.ui;

/**
 * The player screen's listener on its playback fragment; it holds the screen the fragment reports
 * to.
 */
public final class PlaybackFragmentListener {
    public final PlaybackScreenFragment fragment;

    public PlaybackFragmentListener(PlaybackScreenFragment fragment) {
        this.fragment = fragment;
    }
}
