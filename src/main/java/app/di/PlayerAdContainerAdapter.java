/*
 * Answers the ad SDK's requests for the ad overlay list and the ad container view by delegating to
 * whatever getTrackSelector returns on the held player, each time it is asked.
 */
package app.di;

import android.view.ViewGroup;
import com.google.android.exoplayer2.ui.AdOverlayInfo;
import com.google.android.exoplayer2.ui.AdViewProvider;
import eu.obvano.player.Player;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapts a player's track selector to AdViewProvider, tolerating a selector that is absent.
 */
public final class PlayerAdContainerAdapter implements AdViewProvider {
    public final Object player;

    public PlayerAdContainerAdapter(Object player) {
        super();
        this.player = player;
    }

    @Override
    public final List<AdOverlayInfo> getAdOverlayInfos() {
        // Re-read on each call, so a selector present now but not earlier is used. When there is
        // no selector, or it returns a null list, an empty mutable list is returned instead of
        // null.
        AdViewProvider ph = ((Player) this.player).getTrackSelector();
        List<AdOverlayInfo> adCuePoints = ph != null ? ph.getAdOverlayInfos() : null;
        if (adCuePoints == null) {
            adCuePoints = new ArrayList<>();
        }
        return adCuePoints;
    }

    @Override
    public final ViewGroup getAdViewGroup() {
        AdViewProvider ph = ((Player) this.player).getTrackSelector();
        // Unlike the overlay list, no substitute is made here: the result is null when the
        // selector is absent.
        return ph != null ? ph.getAdViewGroup() : null;
    }
}
