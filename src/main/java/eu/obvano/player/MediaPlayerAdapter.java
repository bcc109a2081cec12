/*
 * Adapts an Android MediaPlayer to the time-shift interface for multicast streams, where jumps are
 * carried out by the time-shift listener rather than the player. seekTo records an absolute target
 * that close applies, play asks for 10 s behind live, and positions are the live timestamp minus
 * startTime. getBufferedPosition also reports the end of the timeline once per setStartTime or
 * setDuration.
 */
package eu.obvano.player;

import android.media.MediaPlayer;

import app.player.AmlogicSubtitleManager;
import app.player.ZappingTimerCallback;

import eu.obvano.data.model.Stream;

import eu.obvano.data.model.DeliveryType;

import java.util.Date;

public final class MediaPlayerAdapter extends MediaPlayerController implements TimeShiftControl {
  public TimeShiftListener timeShiftListener;
  public EndListener endListener;
  /**
   * Pending wall-clock target from seekTo, consumed and cleared by close.
   */
  public Long seekTarget;
  public Date startTime;
  public Long durationOverride;
  public boolean endNotified;

  public MediaPlayerAdapter(MediaPlayer player, AmlogicSubtitleManager subtitleManager) {
    super(player, subtitleManager);
  }

  @Override
  public final void reset() {
    // nothing to reset for this player
  }

  @Override
  public final void setTimeShiftListener(ZappingTimerCallback listener) {
    timeShiftListener = listener;
  }

  @Override
  public final void setEndListener(ZappingTimerCallback listener) {
    endListener = listener;
  }

  @Override
  public final void setStartTime(Date date) {
    startTime = date;
    endNotified = false;
    for (PlayerListener listener : listeners) {
      listener.onStop(this);
    }
  }

  @Override
  public final void setDuration(Long durationMs) {
    durationOverride = durationMs;
    endNotified = false;
    for (PlayerListener listener : listeners) {
      listener.onCompletion(this);
    }
  }

  @Override
  public final void setStream(Stream stream) {
    super.setStream(stream);
  }

  @Override
  public final void close() {
    Stream stream = getStream();
    // A pending multicast target later than now is clamped to the current time and passed to the
    // time-shift listener with false as the flag; otherwise a prepared player is started, and
    // onBuffering is sent only when it was not playing before.
    if ((stream != null ? stream.deliveryType : null) == DeliveryType.Multicast && seekTarget != null) {
      Date time = (seekTarget > System.currentTimeMillis())
          ? new Date()
          : new Date(seekTarget);
      if (timeShiftListener != null) {
        ((ZappingTimerCallback) timeShiftListener).onPlaybackPositionChanged(time, false);
      }
      seekTarget = null;
    } else if (prepared) {
      boolean started = !player.isPlaying();
      player.start();
      if (started) {
        for (PlayerListener listener : listeners) {
          listener.onBuffering(this);
        }
      }
    }
  }

  @Override
  public final void play() {
    if (getStream() == null || getStream().deliveryType == null) {
      return;
    }
    // Only multicast streams react, asking the time-shift listener for 10000 ms before the live
    // timestamp; other delivery types do nothing.
    switch (getStream().deliveryType) {
      case Multicast:
        Date date = new Date(getLiveTimestamp() - 10000);
        if (timeShiftListener != null) {
          ((ZappingTimerCallback) timeShiftListener).onPlaybackPositionChanged(date, true);
        }
        break;
      default:
        break;
    }
  }

  @Override
  public final void seekTo(long time) {
    if (getStream() != null && getStream().deliveryType == DeliveryType.Multicast) {
      // Other delivery types ignore seeks. Example: buffered 60000 ms, requested 45000 ms and live
      // timestamp T give a target of T - 15000.
      long bufferSize = getBufferedPosition() - time;
      long liveTimestamp = getLiveTimestamp();
      seekTarget = liveTimestamp - bufferSize;
    }
  }

  @Override
  public final long getPosition() {
    long playerPosition = getLiveTimestamp();
    long timelineStart = startTime != null ? startTime.getTime() : 0L;
    // Both the live timestamp and startTime must be positive, otherwise -1.
    return (playerPosition > 0 && timelineStart > 0)
        ? playerPosition - timelineStart
        : -1;
  }

  @Override
  public final long getDuration() {
    // Duration is the value from setDuration, and -1 before preparation or when none was set.
    if (prepared) {
      return durationOverride != null ? durationOverride : -1;
    } else {
      return -1;
    }
  }

  @Override
  public final long getBufferedPosition() {
    long playerPosition = getLiveTimestamp();
    long timelineStart = startTime != null ? startTime.getTime() : 0L;
    long result;
    if (playerPosition > 0 && timelineStart > 0) {
      result = playerPosition - timelineStart;

      // detect stream end based on duration
      long duration = getDuration();
      // End is reported once when the offset is negative or reaches the duration while prepared;
      // endNotified stays false when no end listener is set, so the check repeats.
      if ((result < 0L || (duration >= 0L && duration <= result)) && prepared && !endNotified) {
        if (endListener != null) {
          endNotified = true;
          ((ZappingTimerCallback) endListener).onClockTick(new Date(playerPosition));
        }
      }
    } else {
      result = -1;
    }
    return result;
  }

  @Override
  public final void release() {
    // Player callbacks are detached before release, and subtitle captions are released alongside
    // it.
    player.setOnErrorListener(null);
    player.setOnInfoListener(null);
    player.setOnPreparedListener(null);
    player.setOnVideoSizeChangedListener(null);
    if (captions != null) {
      captions.release();
    }
    player.release();
    endListener = null;
    timeShiftListener = null;
  }

  @Override
  public final Stream getStream() {
    return stream;
  }
}
