/*
 * Periodic task posted on the controller's main-thread handler. On each run it captures
 * startOffset once, notifies every listener with onCompletion and then onStop, and reposts itself
 * one second later.
 */
package eu.obvano.player;

import android.media.MediaPlayer;

public final class PositionTicker implements Runnable {
    public final MediaPlayerController controller;

    public PositionTicker(MediaPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        MediaPlayerController controller = this.controller;
        MediaPlayer player = controller.player;
        // The offset is taken only on the first run that sees a positive position.
        if (controller.startOffset <= 0 && player.getCurrentPosition() > 0) {
            controller.startOffset = player.getCurrentPosition();
        }
        for (Player.PlayerListener it : controller.listeners) {
            it.onCompletion(controller);
        }
        for (Player.PlayerListener it : controller.listeners) {
            it.onStop(controller);
        }
        // Reposting here keeps the chain alive until setStream removes it with removeCallbacks.
        controller.handler.postDelayed(this, 1000);
    }
}
