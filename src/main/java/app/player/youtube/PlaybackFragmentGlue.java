/*
 * Leanback fragment glue host that also exposes its BasePlayerFragment, which listeners reach
 * after an instanceof check on the host.
 */
package app.player.youtube;

import app.tv.ui.BasePlayerFragment;
import androidx.leanback.app.PlaybackSupportFragmentGlueHost;

public class PlaybackFragmentGlue extends PlaybackSupportFragmentGlueHost {
    public final BasePlayerFragment fragment;

    public PlaybackFragmentGlue(BasePlayerFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }
}
