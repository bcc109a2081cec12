/*
 * Callbacks a listener receives as playback starts, stops, pauses or resumes.
 */
package app.player;

public interface PlaybackListener {
  void onStart();

  void onStop();

  void onPause();

  void onResume();
}
