/*
 * Callbacks that a player UI implements: playback commands, showing or hiding controls, a loading
 * flag and the title.
 */
package app.tv;

public interface PlayerControls {
  void onPlay();
  void onPause();
  void onSeekForward();
  void onSeekBackward();
  void hideControls();
  void show();
  void hide();
  void setLoading(boolean loading);
  void setTitle(CharSequence title);
}
