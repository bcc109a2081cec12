/*
 * Drives an ExoPlayer for multicast and unicast streams while exposing a time-shift timeline
 * measured from a start time the caller sets. setStream configures Amlogic display layers, track
 * preferences and the start position, then prepares and starts playback. For multicast, seekTo
 * only records an absolute wall-clock target in seekTarget and close hands it to the time-shift
 * listener, so the two are called in that order; play asks the same listener for 10 s behind live.
 * getPosition, getDuration and getBufferedPosition turn player and live timestamps into offsets
 * from startTime, and getBufferedPosition also fires the end listener once after setStartTime or
 * setDuration clears endNotified.
 */
package eu.obvano.player;

import android.util.Size;

import app.player.AdsMediaSourceFactory;
import app.player.MediaSettingsService;
import app.player.StreamMediaItemsKt;
import app.player.TrackHost;
import app.player.ZappingTimerCallback;

import eu.obvano.data.model.Stream;
import eu.obvano.data.model.Track;

import eu.obvano.data.model.DeliveryType;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class DroidlogicAdapter extends ExoPlayerAdapter implements TimeShiftControl {
  public TimeShiftListener timeShiftListener;
  public EndListener endListener;
  /**
   * Absolute wall-clock target in milliseconds recorded by seekTo for multicast streams; close
   * consumes it and sets it back to null, so null means no pending jump.
   */
  public Long seekTarget;
  /**
   * Origin of the time-shift timeline; offsets are reported as milliseconds after it, and a null
   * or non-positive value keeps them at -1.
   */
  public Date startTime;
  /**
   * Value from setDuration, returned by getDuration only when isMuted() holds and isEnded() is
   * true while isReady() is false.
   */
  public Long durationOverride;
  /**
   * Keeps the end listener to at most one call until setStartTime or setDuration clears it again.
   */
  public boolean endNotified;

  public DroidlogicAdapter(TrackHost trackHost, AdsMediaSourceFactory mediaSourceFactory, com.google.android.exoplayer2.ExoPlayer player) {
    super(trackHost, mediaSourceFactory, player);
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
    // A new start time resets end detection and is announced through onStop, since every offset
    // computed afterwards is measured from it.
    for (PlayerListener listener : listeners) {
      listener.onStop(this);
    }
  }

  @Override
  public final void setDuration(Long duration) {
    durationOverride = duration;
    // Clearing endNotified lets getBufferedPosition fire the end listener again against the new
    // duration; listeners hear of the change through onCompletion.
    endNotified = false;
    for (PlayerListener listener : listeners) {
      listener.onCompletion(this);
    }
  }

  @Override
  public final void reset() {
    // Multicast streams keep the player running on reset; any other stream, or no stream at all,
    // stops it.
    if (getStream() == null || getStream().deliveryType != DeliveryType.Multicast) {
      player.stop();
    }
  }

  @Override
  public final void setStream(Stream stream) {
    this.stream = stream;
    // Dropping the pending playerListener callback keeps one from the previous stream from
    // running; it is posted again only when a new non-null stream is set up.
    handler.removeCallbacks(playerListener);

    for (PlayerListener listener : listeners) {
      listener.onReady(this);
    }

    // Marks the adapter unprepared and requests a fresh initial track selection for the incoming
    // stream.
    setPrepared(false);
    initialTrackSelection = true;

    // On Amlogic devices both display properties are first set to the values logged as the OSD
    // layer through the reflected setter, and a stream with useVideoLayer then switches them to
    // the video-layer values below. A thrown error is logged and does not stop the stream change;
    // a null method skips the calls while the log lines are still written.
    if (MediaSettingsService.isAmlogicDevice) {
      try {
        Method method = MediaSettingsService.setMediaPropertyMethod;
        Object service = MediaSettingsService.service;
        if (method != null) {
          method.invoke(service, "media.omx.display_mode", "0");
        }
        timber.log.Timber.d("Switched to OSD layer");
        if (method != null) {
          method.invoke(service, "/sys/class/video/screen_mode", "0");
        }
        timber.log.Timber.d("Video aspect ratio set");
      } catch (Throwable err) {
        timber.log.Timber.w("Unable to switch to OSD layer");
        err.printStackTrace();
      }
    }

    com.google.android.exoplayer2.Player currentPlayer = player;
    if (stream != null) {
      if (MediaSettingsService.isAmlogicDevice && stream.useVideoLayer) {
        try {
          Method method = MediaSettingsService.setMediaPropertyMethod;
          Object service = MediaSettingsService.service;
          if (method != null) {
            method.invoke(service, "media.omx.display_mode", "1");
          }
          timber.log.Timber.d("Switched to video layer");
          if (method != null) {
            method.invoke(service, "/sys/class/video/screen_mode", "1");
          }
          timber.log.Timber.d("Full screen aspect ratio set");
        } catch (Throwable err) {
          timber.log.Timber.w("Unable to switch to video layer");
          err.printStackTrace();
        }
      }

      StreamMediaItemsKt.isLive(stream);
      adsManager.reset();
      // Audio and subtitle language preferences follow the stream's chosen tracks or are cleared
      // when a track is null; bitrate is unlimited and video size is capped at
      // stream.maxVideoSize, which must be non-null here.
      com.google.android.exoplayer2.trackselection.TrackSelectionParameters.Builder parameters = currentPlayer.getTrackSelectionParameters().buildUpon();
      Track audioTrack = stream.audioTrack;
      parameters = parameters.setPreferredAudioLanguage(audioTrack != null ? audioTrack.language : null);
      Track subtitleTrack = stream.subtitleTrack;
      parameters = parameters.setPreferredTextLanguage(subtitleTrack != null ? subtitleTrack.language : null).setMaxVideoBitrate(Integer.MAX_VALUE);
      Size videoSize = stream.maxVideoSize;
      currentPlayer.setTrackSelectionParameters(parameters.setMaxVideoSize(videoSize.getWidth(), videoSize.getHeight()).build());

      // Live streams start at the player's default position.
      if (StreamMediaItemsKt.isLive(stream)) {
        currentPlayer.setMediaItem(StreamMediaItemsKt.toDownloadMediaItem(stream, null));
      } else {
        com.google.android.exoplayer2.MediaItem mediaItem = StreamMediaItemsKt.toDownloadMediaItem(stream, null);
        Integer startSeconds = stream.startOffset;
        Long startOffset = startSeconds != null ? Long.valueOf(startSeconds.longValue()) : null;
        Integer endSeconds = stream.endOffset;
        Long endOffset = endSeconds != null ? Long.valueOf(endSeconds.longValue()) : null;
        // Non-live streams start at startOffset, or at endOffset when startOffset is null, both
        // given in seconds: startOffset 90 gives 90000 ms. With neither offset playback starts at
        // 0.
        long defaultPositionMs = 0L;
        if (!StreamMediaItemsKt.isLive(stream) && startOffset != null) {
          defaultPositionMs = TimeUnit.SECONDS.toMillis(startOffset);
        } else if (!StreamMediaItemsKt.isLive(stream) && endOffset != null) {
          defaultPositionMs = TimeUnit.SECONDS.toMillis(endOffset);
        }
        currentPlayer.setMediaItem(mediaItem, defaultPositionMs);
      }

      // With playWhenReady set, playback starts as soon as media is ready; the playerListener
      // callback is posted afterwards.
      currentPlayer.prepare();
      currentPlayer.setPlayWhenReady(true);
      handler.post(playerListener);
    } else {
      // A null stream stops the player, drops its media and resets track selection to no language
      // preferences and no bitrate or size caps.
      currentPlayer.stop();
      currentPlayer.clearMediaItems();
      currentPlayer.setTrackSelectionParameters(currentPlayer.getTrackSelectionParameters().buildUpon()
          .setPreferredAudioLanguage(null)
          .setPreferredTextLanguage(null)
          .setMaxVideoBitrate(Integer.MAX_VALUE)
          .setMaxVideoSize(Integer.MAX_VALUE, Integer.MAX_VALUE)
          .setTrackTypeDisabled(3, false)
          .build());
    }
  }

  @Override
  public final void close() {
    // A pending multicast target later than now is clamped to the current time and passed to the
    // time-shift listener with false as the flag, then cleared so it is used once; without one the
    // player simply resumes.
    if (seekTarget != null && getStream() != null && getStream().deliveryType == DeliveryType.Multicast) {
      Date time = (seekTarget > System.currentTimeMillis())
          ? new Date()
          : new Date(seekTarget);
      if (timeShiftListener != null) {
        ((ZappingTimerCallback) timeShiftListener).onPlaybackPositionChanged(time, false);
      }
      seekTarget = null;
    } else {
      player.play();
    }
  }

  @Override
  public final void play() {
    if (getStream() != null && getStream().deliveryType == DeliveryType.Multicast) {
      // Multicast jumps go through the time-shift listener, 10000 ms before the live timestamp
      // with true as the flag; other streams return to the player's default position.
      Date date = new Date(getLiveTimestamp() - 10000);
      if (timeShiftListener != null) {
        ((ZappingTimerCallback) timeShiftListener).onPlaybackPositionChanged(date, true);
      }
    } else {
      player.seekToDefaultPosition();
    }
  }

  @Override
  public final void seekTo(long time) {
    // No seek happens while isReady() returns true.
    if (isReady()) {
      return;
    }
    if (getStream() != null && getStream().deliveryType == DeliveryType.Multicast) {
      // The multicast target is a wall-clock time: buffered position 60000 ms, requested time
      // 45000 ms and live timestamp T give T - 15000. Nothing seeks yet; close applies it.
      long bufferSize = getBufferedPosition() - time;
      long liveTimestamp = getLiveTimestamp();
      seekTarget = liveTimestamp - bufferSize;
    } else if (getStream() != null && getStream().deliveryType == DeliveryType.Unicast) {
      // For unicast, when isEnded() holds the requested time is taken relative to the buffered
      // position and applied from the current position; otherwise it goes to the player unchanged.
      if (isEnded()) {
        long bufferedTime = time - getBufferedPosition();

        // Duration is the player's when positive, else the time elapsed since the live timestamp
        // plus the current position (or minus 1 when not muted); it stays null when neither
        // applies.
        Long mediaDuration = null;
        if (super.getDuration() > 0L) {
          mediaDuration = super.getDuration();
        } else if (getLiveTimestamp() > 0L) {
          mediaDuration = System.currentTimeMillis() - getLiveTimestamp()
              + (isMuted() ? player.getCurrentPosition() : -1L);
        }
        Long mediaStartTime = (isMuted() ? player.getCurrentPosition() : -1L);
        // Example: current position 120000, buffered position 30000 and requested time 20000 give
        // sought = 120000 + (20000 - 30000) = 110000 ms.
        Long sought = mediaStartTime + bufferedTime;

        // keep the target within [0, mediaDuration]
        long target;
        if (mediaDuration != null) {
          // A negative derived duration leaves no valid range, so an IllegalArgumentException is
          // thrown instead of seeking.
          if (0L > mediaDuration) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum "
                + mediaDuration + " is less than minimum 0.");
          }
          target = sought < 0L ? 0L : Math.min(sought, mediaDuration);
        } else {
          target = sought < 0L ? 0L : sought;
        }
        player.seekTo(target);
      } else {
        player.seekTo(time);
      }
    }
  }

  @Override
  public final long getPosition() {
    long position = -1L;
    // In this branch the content position is mapped onto wall-clock time from liveEdgeDate and the
    // window fields, then measured from startTime; the result stays -1 unless both values are
    // positive. Otherwise, when isMuted() holds, the raw content position is returned.
    if (isEnded() && !isReady()) {
      Date liveEdge = liveEdgeDate;
      long playerPosition;
      if (liveEdge != null) {
        // An unset content position contributes -1 before the live edge time is added, so the sum
        // becomes that time minus 1 rather than -1.
        long contentPosition = player.getContentPosition();
        // -9223372036854775807L marks an unset position
        playerPosition = (contentPosition == -9223372036854775807L
            ? -1L
            : windowDuration - windowStartTime - positionOffset + contentPosition) + liveEdge.getTime();
      } else {
        playerPosition = -1L;
      }
      long timelineStart = startTime != null ? startTime.getTime() : 0L;
      if (playerPosition > 0L && timelineStart > 0L) {
        position = playerPosition - timelineStart;
      }
    } else if (isMuted()) {
      position = player.getContentPosition();
    }
    return position;
  }

  @Override
  public final long getDuration() {
    long duration = -1L;
    // Outside the muted state the duration is always -1; in the timeline branch only
    // durationOverride counts, otherwise the player's own duration is used.
    if (isMuted()) {
      if (isEnded() && !isReady()) {
        // timeline duration is set through setDuration
        if (durationOverride != null) {
          duration = durationOverride;
        }
      } else {
        duration = super.getDuration();
      }
    }
    return duration;
  }

  @Override
  public final long getBufferedPosition() {
    long result = -1L;
    if (isEnded() && !isReady()) {
      // Here the buffered position is the live timestamp minus startTime: a start at 10:00:00 and
      // a live timestamp of 10:30:00 give 1800000 ms.
      long playerPosition = getLiveTimestamp();
      long timelineStart = startTime != null ? startTime.getTime() : 0L;
      if (playerPosition > 0L && timelineStart > 0L) {
        result = playerPosition - timelineStart;

        // detect stream end based on duration
        if ((result < 0L || (getDuration() >= 0L && getDuration() <= result)) && isMuted() && !endNotified) {
          // The end listener fires when that offset is negative or reaches getDuration(), e.g.
          // duration 1800000 with offset 1800000; endNotified is set only when a listener exists,
          // so without one the check repeats on every call.
          if (endListener != null) {
            endNotified = true;
            ((ZappingTimerCallback) endListener).onClockTick(new Date(playerPosition));
          }
        }
      }
    } else if (isMuted()) {
      // Otherwise the player's current position serves as the buffered position when isMuted()
      // holds.
      result = player.getCurrentPosition();
    }
    return result;
  }

  @Override
  public final void release() {
    // Detaches the ads observer and listeners before releasing the player, then drops the caption
    // style and both time-shift callbacks; nothing here creates a new player.
    adsManager.removeListener(adsLifecycleObserver);
    listeners.clear();
    player.release();
    captionStyle = null;
    endListener = null;
    timeShiftListener = null;
  }

  @Override
  public final Stream getStream() {
    return stream;
  }
}
