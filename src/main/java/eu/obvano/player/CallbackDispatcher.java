/*
 * Fans out each player event it receives to every listener in the multiplexer's callback set.
 * PlayerMultiplexer attaches this one instance to whichever adapter currently holds a stream, so
 * adapter events pass through here to callers that subscribed through the multiplexer's
 * addListener. Each method passes its arguments on unchanged and calls listeners in the set's
 * insertion order.
 */
package eu.obvano.player;

/**
 * Forwards adapter events to every listener registered on the multiplexer.
 */
public final class CallbackDispatcher implements Player.PlayerListener {
    /**
     * Read on every event instead of being copied, so listeners added to or removed from the
     * multiplexer take effect for the next event. The LinkedHashSet is iterated directly, so a
     * listener that adds or removes listeners from inside a callback can make the fail-fast
     * iterator throw ConcurrentModificationException.
     */
    public final PlayerMultiplexer owner;

    public CallbackDispatcher(PlayerMultiplexer multiplexer) {
        owner = multiplexer;
    }

    @Override
    public void onReady(Player adapter) {
        // Listeners run one after another on the calling thread, so an exception thrown by one
        // stops delivery to every listener after it.
        for (Player.PlayerListener callback : owner.callbacks) {
            callback.onReady(adapter);
        }
    }

    @Override
    public void onAdStarted(ExoPlayerAdapter adapter) {
        // The ad callbacks take an ExoPlayerAdapter argument rather than a Player. forEach visits
        // the set in the same order as the explicit loops.
        owner.callbacks.forEach(it -> it.onAdStarted(adapter));
    }

    @Override
    public void onAdEnded(ExoPlayerAdapter adapter) {
        owner.callbacks.forEach(it -> it.onAdEnded(adapter));
    }

    @Override
    public void onAdError(ExoPlayerAdapter adapter) {
        owner.callbacks.forEach(it -> it.onAdError(adapter));
    }

    @Override
    public void onBuffering(Player adapter) {
        for (Player.PlayerListener callback : owner.callbacks) {
            callback.onBuffering(adapter);
        }
    }

    @Override
    public void onSizeChanged(Player adapter, int width, int height) {
        for (Player.PlayerListener callback : owner.callbacks) {
            callback.onSizeChanged(adapter, width, height);
        }
    }

    @Override
    public void onSeek(Player adapter) {
        for (Player.PlayerListener callback : owner.callbacks) {
            callback.onSeek(adapter);
        }
    }

    @Override
    public void onCompletion(Player adapter) {
        for (Player.PlayerListener callback : owner.callbacks) {
            callback.onCompletion(adapter);
        }
    }

    @Override
    public void onChannelChanged(ExoPlayerAdapter adapter) {
        owner.callbacks.forEach(it -> it.onChannelChanged(adapter));
    }

    @Override
    public void onStreamError(ExoPlayerAdapter adapter) {
        for (Player.PlayerListener callback : owner.callbacks) {
            callback.onStreamError(adapter);
        }
    }

    @Override
    public void onStart(Player adapter) {
        for (Player.PlayerListener callback : owner.callbacks) {
            callback.onStart(adapter);
        }
    }

    @Override
    public void onResume(Player adapter) {
        for (Player.PlayerListener callback : owner.callbacks) {
            callback.onResume(adapter);
        }
    }

    @Override
    public void onPause(Player adapter) {
        for (Player.PlayerListener callback : owner.callbacks) {
            callback.onPause(adapter);
        }
    }

    @Override
    public void onStop(Player adapter) {
        for (Player.PlayerListener callback : owner.callbacks) {
            callback.onStop(adapter);
        }
    }

    @Override
    public void onRelease(Player adapter) {
        for (Player.PlayerListener callback : owner.callbacks) {
            callback.onRelease(adapter);
        }
    }

    @Override
    public void onTrackChanged(Player adapter) {
        for (Player.PlayerListener callback : owner.callbacks) {
            callback.onTrackChanged(adapter);
        }
    }
}
