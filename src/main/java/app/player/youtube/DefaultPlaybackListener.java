package app.player.youtube;

import youtube.listener.a_2;

/**
 * Adds nothing to its base; passed to the player view at initialization.
 */
public final class DefaultPlaybackListener extends a_2 {
}
