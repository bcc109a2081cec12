/*
 * Passes each ad event on to the ad-event listener that the wrapped player holds at that moment,
 * and drops the event when the player has none.
 */
package app.di;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import eu.obvano.player.Player;

public final class AdEventForwarder implements AdEvent.AdEventListener {
    public final Object playerAdapter;

    public AdEventForwarder(Object playerAdapter) {
        super();
        this.playerAdapter = playerAdapter;
    }

    @Override
    public final void onAdEvent(AdEvent adEvent) {
        Object playerAdapter = this.playerAdapter;
        se.i_2.f(playerAdapter, "$playerAdapter");
        // The listener is looked up again for every event, so a listener set on the player later
        // still receives events. An adapter that is not a Player fails here with
        // ClassCastException.
        AdEvent.AdEventListener listener = ((Player) playerAdapter).getAdEventListener();
        if (listener != null) {
            listener.onAdEvent(adEvent);
        }
    }
}
