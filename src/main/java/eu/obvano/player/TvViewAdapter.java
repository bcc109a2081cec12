/*
 * Adapts a TV input view player to the time-shift interface for broadcast streams, handling them
 * as the other adapters handle multicast. seekTo stores an absolute target that close hands to the
 * time-shift listener, play asks for 10 s behind live, and positions are the live timestamp minus
 * startTime. getBufferedPosition also fires the end listener once per setStartTime or setDuration,
 * gated by the inherited ready flag. The constructor registers a listener that logs when playback
 * starts while ready.
 */
package eu.obvano.player;

import android.content.ContentResolver;

import analytics.Timestamp;

import app.player.ZappingTimerCallback;

import eu.obvano.data.model.Stream;

import eu.obvano.data.model.DeliveryType;

import java.util.Date;

public final class TvViewAdapter extends TvPlayer implements TimeShiftControl {
  public TimeShiftListener timeShiftListener;
  public EndListener endListener;
  /**
   * Wall-clock target recorded by seekTo for broadcast streams; cleared once close applies it.
   */
  public Long seekTarget;
  public Date startTime;
  public Long durationOverride;
  public boolean endNotified;
  public final Timestamp reporter;

  public TvViewAdapter(Timestamp reporter, ContentResolver resolver, String inputId) {
    super(resolver, inputId);
    this.reporter = reporter;
    // Registered at construction so start events are observed from the first stream on.
    addListener(new BroadcastAdapterListener());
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
  public final void setDuration(Long duration) {
    durationOverride = duration;
    endNotified = false;
    for (PlayerListener listener : listeners) {
      listener.onCompletion(this);
    }
  }

  @Override
  public final void reset() {
    // nothing to reset for this player
  }

  @Override
  public final void setStream(Stream stream) {
    super.setStream(stream);
  }

  @Override
  public final void close() {
    Stream stream = getStream();
    // A pending broadcast target later than now is clamped to the current time and passed to the
    // time-shift listener with false as the flag; with no target, or another delivery type,
    // listeners get onBuffering instead.
    if ((stream != null ? stream.deliveryType : null) == DeliveryType.Broadcast && seekTarget != null) {
      Date time = (seekTarget > System.currentTimeMillis())
          ? new Date()
          : new Date(seekTarget);
      if (timeShiftListener != null) {
        ((ZappingTimerCallback) timeShiftListener).onPlaybackPositionChanged(time, false);
      }
      seekTarget = null;
    } else {
      for (PlayerListener listener : listeners) {
        listener.onBuffering(this);
      }
    }
  }

  @Override
  public final void play() {
    if (getStream() == null || getStream().deliveryType == null) {
      return;
    }
    // Only broadcast streams react, asking for 10000 ms before the live timestamp; other delivery
    // types do nothing.
    switch (getStream().deliveryType) {
      case Broadcast:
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
    // Broadcast only: buffered position 60000 ms, requested 45000 ms and live timestamp T give a
    // target of T - 15000, applied later by close.
    if (getStream() != null && getStream().deliveryType == DeliveryType.Broadcast) {
      long bufferSize = getBufferedPosition() - time;
      long liveTimestamp = getLiveTimestamp();
      seekTarget = liveTimestamp - bufferSize;
    }
  }

  @Override
  public final long getPosition() {
    long playerPosition = getLiveTimestamp();
    long timelineStart = startTime != null ? startTime.getTime() : 0L;
    // Offset from startTime, or -1 unless both timestamps are positive.
    return (playerPosition > 0 && timelineStart > 0)
        ? playerPosition - timelineStart
        : -1;
  }

  @Override
  public final long getDuration() {
    // Duration from setDuration, -1 until ready or when none was set.
    if (ready) {
      return (durationOverride != null) ? durationOverride : -1;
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
      // End fires when the offset is negative or reaches the duration while ready, e.g. startTime
      // 20:00:00, live timestamp 21:00:00 and duration 3600000; endNotified is set only when a
      // listener is present.
      result = playerPosition - timelineStart;

      // detect stream end based on duration
      if ((result < 0L || (getDuration() >= 0L && getDuration() <= result)) && ready && !endNotified) {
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
    // Resets the view, clears started, ready and pausedAt, and notifies onBuffering before
    // dropping both time-shift callbacks; the registered player listeners are kept.
    if (tvView != null) {
      tvView.reset();
    }
    started = false;
    ready = false;
    pausedAt = null;
    for (PlayerListener listener : listeners) {
      listener.onBuffering(this);
    }
    endListener = null;
    timeShiftListener = null;
  }

  @Override
  public final Stream getStream() {
    return stream;
  }

  /**
   * Its only action is logging in onStart when the adapter is ready; every other callback is
   * empty.
   */
  public final class BroadcastAdapterListener implements Player.PlayerListener {

    @Override
    public final void onReady(Player adapter) {
    }

    @Override
    public final void onAdStarted(ExoPlayerAdapter adapter) {
    }

    @Override
    public final void onAdEnded(ExoPlayerAdapter adapter) {
    }

    @Override
    public final void onAdError(ExoPlayerAdapter adapter) {
    }

    @Override
    public final void onBuffering(Player adapter) {
    }

    @Override
    public final void onSizeChanged(Player adapter, int width, int height) {
    }

    @Override
    public final void onSeek(Player adapter) {
    }

    @Override
    public final void onCompletion(Player adapter) {
    }

    @Override
    public final void onStart(Player adapter) {
      if (ready) {
        timber.log.Timber.d("Reporting broadcast loaded");
      }
    }

    @Override
    public final void onResume(Player adapter) {
    }

    @Override
    public final void onPause(Player adapter) {
    }

    @Override
    public final void onStop(Player adapter) {
    }

    @Override
    public final void onRelease(Player adapter) {
    }

    @Override
    public final void onTrackChanged(Player adapter) {
    }

    @Override
    public final void onChannelChanged(ExoPlayerAdapter adapter) {
    }

    @Override
    public final void onStreamError(ExoPlayerAdapter adapter) {
    }
  }
}
