/*
 * Fans out events from whichever adapter FailoverPlayer has attached it to, calling every listener
 * in that player's set in insertion order. Each handler reads the set afresh, so listeners added
 * or removed on FailoverPlayer take effect at the next event without touching the adapters. The
 * argument is passed on unchanged, so listeners see the adapter that raised the event rather than
 * FailoverPlayer.
 */
package eu.obvano.player;

import java.util.Iterator;

/**
 * Relays the active adapter's events to every listener registered on the owning player.
 */
public final class ListenerDispatcher implements Player.PlayerListener {
    /**
     * The owning player, whose listener set is read at each event; one dispatcher serves both
     * adapters.
     */
    public final FailoverPlayer player;

    public ListenerDispatcher(FailoverPlayer FailoverPlayer) {
        this.player = FailoverPlayer;
    }

    /**
     * A listener must not add or remove listeners from inside a callback, because the
     * LinkedHashSet iterator is fail-fast and can throw ConcurrentModificationException. An
     * exception thrown by one listener ends the loop, so later listeners miss that event.
     */
    @Override
    public final void onAdEnded(ExoPlayerAdapter exoPlayerAdapter) {
        Iterator it = this.player.listeners.iterator();
        while (it.hasNext()) {
            ((Player.PlayerListener) it.next()).onAdEnded(exoPlayerAdapter);
        }
    }

    @Override
    public final void onAdError(ExoPlayerAdapter exoPlayerAdapter) {
        Iterator it = this.player.listeners.iterator();
        while (it.hasNext()) {
            ((Player.PlayerListener) it.next()).onAdError(exoPlayerAdapter);
        }
    }

    @Override
    public final void onAdStarted(ExoPlayerAdapter exoPlayerAdapter) {
        Iterator it = this.player.listeners.iterator();
        while (it.hasNext()) {
            ((Player.PlayerListener) it.next()).onAdStarted(exoPlayerAdapter);
        }
    }

    @Override
    public final void onChannelChanged(ExoPlayerAdapter exoPlayerAdapter) {
        Iterator it = this.player.listeners.iterator();
        while (it.hasNext()) {
            ((Player.PlayerListener) it.next()).onChannelChanged(exoPlayerAdapter);
        }
    }

    @Override
    public final void onStreamError(ExoPlayerAdapter exoPlayerAdapter) {
        Iterator it = this.player.listeners.iterator();
        while (it.hasNext()) {
            ((Player.PlayerListener) it.next()).onStreamError(exoPlayerAdapter);
        }
    }

    /**
     * Player-state events carry the adapter as a Player, while the ad, channel and stream-error
     * events above carry an ExoPlayerAdapter; both are forwarded as received.
     */
    @Override
    public final void onBuffering(Player player) {
        Iterator it = this.player.listeners.iterator();
        while (it.hasNext()) {
            ((Player.PlayerListener) it.next()).onBuffering(player);
        }
    }

    @Override
    public final void onCompletion(Player player) {
        Iterator it = this.player.listeners.iterator();
        while (it.hasNext()) {
            ((Player.PlayerListener) it.next()).onCompletion(player);
        }
    }

    @Override
    public final void onPause(Player player) {
        Iterator it = this.player.listeners.iterator();
        while (it.hasNext()) {
            ((Player.PlayerListener) it.next()).onPause(player);
        }
    }

    @Override
    public final void onRelease(Player player) {
        Iterator it = this.player.listeners.iterator();
        while (it.hasNext()) {
            ((Player.PlayerListener) it.next()).onRelease(player);
        }
    }

    @Override
    public final void onReady(Player player) {
        Iterator it = this.player.listeners.iterator();
        while (it.hasNext()) {
            ((Player.PlayerListener) it.next()).onReady(player);
        }
    }

    @Override
    public final void onResume(Player player) {
        Iterator it = this.player.listeners.iterator();
        while (it.hasNext()) {
            ((Player.PlayerListener) it.next()).onResume(player);
        }
    }

    @Override
    public final void onSeek(Player player) {
        Iterator it = this.player.listeners.iterator();
        while (it.hasNext()) {
            ((Player.PlayerListener) it.next()).onSeek(player);
        }
    }

    /**
     * Width and height are passed through without checks or scaling.
     */
    @Override
    public final void onSizeChanged(Player player, int width, int height) {
        Iterator it = this.player.listeners.iterator();
        while (it.hasNext()) {
            ((Player.PlayerListener) it.next()).onSizeChanged(player, width, height);
        }
    }

    @Override
    public final void onStart(Player player) {
        Iterator it = this.player.listeners.iterator();
        while (it.hasNext()) {
            ((Player.PlayerListener) it.next()).onStart(player);
        }
    }

    @Override
    public final void onStop(Player player) {
        Iterator it = this.player.listeners.iterator();
        while (it.hasNext()) {
            ((Player.PlayerListener) it.next()).onStop(player);
        }
    }

    /**
     * With an empty listener set, this and every other handler here returns without effect.
     */
    @Override
    public final void onTrackChanged(Player player) {
        Iterator it = this.player.listeners.iterator();
        while (it.hasNext()) {
            ((Player.PlayerListener) it.next()).onTrackChanged(player);
        }
    }
}
