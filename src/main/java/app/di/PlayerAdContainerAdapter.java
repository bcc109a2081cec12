package app.di;

import android.view.ViewGroup;
import eu.obvano.player.Player;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapts a player's track selector to i6.b_2, tolerating a selector that is absent.
 */
public final class PlayerAdContainerAdapter implements i6.b_2 {
    public final Object player;

    public PlayerAdContainerAdapter(Object player) {
        super();
        this.player = player;
    }

    @Override
    public final List<i6.a_2> c() {
        i6.b_2 ph = ((Player) this.player).getTrackSelector();
        List<i6.a_2> adCuePoints = ph != null ? ph.c() : null;
        // With no selector, or a null result, a new empty list is returned instead of null.
        if (adCuePoints == null) {
            adCuePoints = new ArrayList<>();
        }
        return adCuePoints;
    }

    @Override
    public final ViewGroup q() {
        i6.b_2 ph = ((Player) this.player).getTrackSelector();
        // This may return null when the player has no track selector.
        return ph != null ? ph.q() : null;
    }
}
