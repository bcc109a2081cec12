/*
 * Runnable that, on each run, calls onCompletion and then onStop on every listener of the given
 * player.
 */
package eu.obvano.player;

// Notifies the player's listeners and reschedules itself every second.
public final class ProgressTicker implements Runnable {
    public final ExoPlayerAdapter player;

    public ProgressTicker(ExoPlayerAdapter player) {
        this.player = player;
    }

    @Override
    public final void run() {
        ExoPlayerAdapter player = this.player;
        for (Player.PlayerListener listener : player.listeners) {
            listener.onCompletion(player);
        }
        for (Player.PlayerListener listener : player.listeners) {
            listener.onStop(player);
        }
        // Reposting makes a single post start an endless cycle that runs until this runnable is
        // removed from the handler.
        player.handler.postDelayed(this, 1000L);
    }
}
