package media;

import app.player.youtube.AdsHandler;

/**
 * An AdsHandler whose callbacks name the surface to show: a broadcast stream plays in the TV view
 * (onPause), a multicast one on the broadcast surface (onStop), a unicast one on the unicast
 * surface (onStart), and no stream hides all three (onResume).
 */
public interface SurfaceModeListener extends AdsHandler {
    void showUnicastSurface();

    void showBroadcastSurface();

    void showTvView();

    void hideAll();

    @Override
    default void onStart() {
        showUnicastSurface();
    }

    @Override
    default void onStop() {
        showBroadcastSurface();
    }

    @Override
    default void onPause() {
        showTvView();
    }

    @Override
    default void onResume() {
        hideAll();
    }
}
