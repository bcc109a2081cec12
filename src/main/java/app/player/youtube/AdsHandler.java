package app.player.youtube;

import app.player.PlaybackListener;

/**
 * What a player hands its surface events to: the listener it tells, on each stream switch, which
 * surface now shows the picture (see PlayerEventHandler).
 */
public interface AdsHandler extends PlaybackListener {
}
