/*
 * Callback that receives each AdsHandler event passed to it.
 */
package app.player;

import app.player.youtube.AdsHandler;

public interface PlayerEventHandler {
  void onEventReceived(AdsHandler event);
}
