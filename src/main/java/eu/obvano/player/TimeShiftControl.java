/*
 * Contract for players with a wall-clock time-shift timeline: two listeners plus the start time
 * and duration defining it.
 */
package eu.obvano.player;

import app.player.ZappingTimerCallback;

import java.util.Date;

public interface TimeShiftControl {
  interface TimeShiftListener {
  }

  interface EndListener {
  }

  void setTimeShiftListener(ZappingTimerCallback listener);

  void setEndListener(ZappingTimerCallback listener);

  void setStartTime(Date date);

  void setDuration(Long durationMs);
}
