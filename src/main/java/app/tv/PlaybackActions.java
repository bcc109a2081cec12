package app.tv;

import java.util.Date;

public interface PlaybackActions {

  void playVod(long vodId, boolean resumePlayback);

  void playTvProgram(long eventId, Date startDate, boolean resumePlayback);

  /**
   * playTvProgram without resuming, as the next-items screen calls it.
   */
  default void playTvProgram(long eventId, Date startDate) {
    playTvProgram(eventId, startDate, false);
  }

  void playRecording(long eventId, boolean resumePlayback);

  public final static class Companion {
    /**
     * playVod with the default of its second argument: bit 2 of mask leaves resumePlayback at
     * false.
     */
    public static void playVod(PlaybackActions target, long vodId, Boolean resumePlayback, int mask) {
      target.playVod(vodId, (mask & 2) == 0 && resumePlayback != null && resumePlayback);
    }
  }

  public final static class Defaults {
    /**
     * The timestamp argument is passed on as eventId. The 2 bit of i drops the date, and playback
     * never resumes.
     */
    public static void playTvProgram(PlaybackActions target, long timestamp, Date expiration, int i) {
      if ((i & 2) != 0) {
        expiration = null;
      }
      target.playTvProgram(timestamp, expiration, false);
    }
  }

}
