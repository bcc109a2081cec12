/*
 * Presents three playback adapters as a single Player and routes each call to the adapter that
 * currently holds a stream. setStream picks the adapter from the stream's delivery type and
 * detaches the others. It then attaches the shared CallbackDispatcher and the stored track
 * selector to the chosen adapter and notifies the ads controller. Control and query calls check
 * primary, secondary and fallback in that order, using each adapter's own getStream, and forward
 * to the first that returns non-null. When none does, queries return false, -1, null or an empty
 * list. Time-shift settings and release reach all adapters, and listeners subscribe here rather
 * than on an adapter.
 */
package eu.obvano.player;

import android.media.tv.TvView;
import android.view.SurfaceHolder;

import com.google.ads.interactivemedia.v3.api.AdEvent;

import eu.obvano.data.model.Stream;

import eu.obvano.data.model.DeliveryType;
import eu.obvano.data.model.TrackType;

import app.player.MediaTrack;
import app.player.PlaybackListener;
import app.player.PlayerEventHandler;
import app.player.ZappingTimerCallback;

import app.player.youtube.AdsHandler;

import com.google.android.exoplayer2.ui.AdViewProvider;

import com.google.android.exoplayer2.text.Cue;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Routes every call to whichever of the three adapters currently holds a stream.
 */
public final class PlayerMultiplexer implements Player, TimeShiftControl, PlayerEventHandler {
    /**
     * Fixed at construction as a TvViewAdapter, a MediaPlayerAdapter and a DroidlogicAdapter. This
     * order sets the priority of every routing chain below.
     */
    public final Player primary, secondary, fallback;
    /**
     * The single dispatcher that setStream moves between adapters. Adding and removing this same
     * instance is what connects an adapter's events to the callbacks.
     */
    public final CallbackDispatcher adapterListener;
    /**
     * Listeners registered on the multiplexer. Because this is a set, adding the same listener
     * twice keeps one entry, which is notified once per event in first-insertion order.
     */
    public final LinkedHashSet<Player.PlayerListener> callbacks;

    /**
     * The last selector given to setTrackSelector, kept so that setStream can hand it to a newly
     * chosen adapter. It is null until set.
     */
    public AdViewProvider output;
    /**
     * Set only through onEventReceived and null until then. setStream skips its notification while
     * this is null.
     */
    public PlaybackListener controller;
    /**
     * The last value passed to setStream, kept even when it is null or has a delivery type that no
     * adapter receives.
     */
    public Stream stream;

    public PlayerMultiplexer(TvViewAdapter tvAdapter, MediaPlayerAdapter mediaPlayerAdapter, DroidlogicAdapter droidlogicAdapter) {
        primary = tvAdapter;
        secondary = mediaPlayerAdapter;
        fallback = droidlogicAdapter;

        // Passing this before callbacks is assigned does no harm, because the dispatcher only
        // stores the reference and reads callbacks when an event arrives.
        adapterListener = new CallbackDispatcher(this);
        callbacks = new LinkedHashSet<>();
    }

    @Override
    public void setTimeShiftListener(ZappingTimerCallback listener) {
        // Each time-shift setter goes to every adapter that implements TimeShiftControl, whether
        // or not it holds a stream, so whichever adapter later receives a stream already has the
        // value. Adapters without that interface are skipped without error.
        if (primary instanceof TimeShiftControl) {
            ((TimeShiftControl) primary).setTimeShiftListener(listener);
        }

        if (secondary instanceof TimeShiftControl) {
            ((TimeShiftControl) secondary).setTimeShiftListener(listener);
        }

        if (fallback instanceof TimeShiftControl) {
            ((TimeShiftControl) fallback).setTimeShiftListener(listener);
        }
    }

    @Override
    public void setEndListener(ZappingTimerCallback listener) {
        if (primary instanceof TimeShiftControl) {
            ((TimeShiftControl) primary).setEndListener(listener);
        }

        if (secondary instanceof TimeShiftControl) {
            ((TimeShiftControl) secondary).setEndListener(listener);
        }

        if (fallback instanceof TimeShiftControl) {
            ((TimeShiftControl) fallback).setEndListener(listener);
        }
    }

    /**
     * The boxed duration, null included, is passed on as it is.
     */
    @Override
    public void setDuration(Long duration) {
        if (primary instanceof TimeShiftControl) {
            ((TimeShiftControl) primary).setDuration(duration);
        }

        if (secondary instanceof TimeShiftControl) {
            ((TimeShiftControl) secondary).setDuration(duration);
        }

        if (fallback instanceof TimeShiftControl) {
            ((TimeShiftControl) fallback).setDuration(duration);
        }
    }

    @Override
    public void setStartTime(Date startTime) {
        if (primary instanceof TimeShiftControl) {
            ((TimeShiftControl) primary).setStartTime(startTime);
        }

        if (secondary instanceof TimeShiftControl) {
            ((TimeShiftControl) secondary).setStartTime(startTime);
        }

        if (fallback instanceof TimeShiftControl) {
            ((TimeShiftControl) fallback).setStartTime(startTime);
        }
    }

    @Override
    public void setTvView(TvView view) {
        // Forwarded only to primary, whether or not primary holds a stream.
        primary.setTvView(view);
    }

    @Override
    public void setSurface(SurfaceHolder holder) {
        // Intentionally does nothing.
    }

    @Override
    public void setStream(Stream stream) {
        // Stored before any adapter call, so getStream returns the new value even if one of the
        // calls below throws.
        this.stream = stream;

        // A null stream has a null type and goes to the final else branch, which clears all
        // adapters.
        DeliveryType type = stream != null ? stream.type : null;

        // Hand the stream to the adapter matching its delivery type and detach the others.
        if (type == DeliveryType.Broadcast) {
            // Each detach clears the stream, then the track selector, then removes the dispatcher.
            // It is skipped for an adapter that reports no stream, so removeListener is never
            // called on an idle adapter.
            if (secondary.getStream() != null) {
                secondary.setStream(null);
                secondary.setTrackSelector(null);
                secondary.removeListener(adapterListener);
            }
            if (fallback.getStream() != null) {
                fallback.setStream(null);
                fallback.setTrackSelector(null);
                fallback.removeListener(adapterListener);
            }

            // The dispatcher and selector are attached before setStream, so events the adapter
            // raises while taking the stream already reach the callbacks. Example: a Broadcast
            // stream arriving while secondary plays clears secondary, then gives primary the
            // dispatcher, output and stream, and the controller receives onPause.
            primary.addListener(adapterListener);
            primary.setTrackSelector(output);
            primary.setStream(stream);

            // Each branch makes a different controller call: onPause for Broadcast, onStop for
            // Multicast, onStart for Unicast and onResume for anything else.
            if (controller != null) {
                controller.onPause();
            }
        } else if (type == DeliveryType.Multicast) {
            if (primary.getStream() != null) {
                primary.setStream(null);
                primary.setTrackSelector(null);
                primary.removeListener(adapterListener);
            }
            if (fallback.getStream() != null) {
                fallback.setStream(null);
                fallback.setTrackSelector(null);
                fallback.removeListener(adapterListener);
            }

            // An adapter that already held a stream is not detached first, so it gets addListener
            // again with the same dispatcher, and setStream replaces its stream directly.
            secondary.addListener(adapterListener);
            secondary.setTrackSelector(output);
            secondary.setStream(stream);

            if (controller != null) {
                controller.onStop();
            }
        } else if (type == DeliveryType.Unicast) {
            if (primary.getStream() != null) {
                primary.setStream(null);
                primary.setTrackSelector(null);
                primary.removeListener(adapterListener);
            }
            if (secondary.getStream() != null) {
                secondary.setStream(null);
                secondary.setTrackSelector(null);
                secondary.removeListener(adapterListener);
            }

            fallback.addListener(adapterListener);
            fallback.setTrackSelector(output);
            fallback.setStream(stream);

            if (controller != null) {
                controller.onStart();
            }
        } else {
            // Unlike the other branches, this one notifies the controller before the adapters are
            // detached.
            if (controller != null) {
                controller.onResume();
            }

            if (primary.getStream() != null) {
                primary.setStream(null);
                primary.setTrackSelector(null);
                primary.removeListener(adapterListener);
            }
            if (secondary.getStream() != null) {
                secondary.setStream(null);
                secondary.setTrackSelector(null);
                secondary.removeListener(adapterListener);
            }
            if (fallback.getStream() != null) {
                fallback.setStream(null);
                fallback.setTrackSelector(null);
                fallback.removeListener(adapterListener);
            }
        }
    }

    @Override
    public Stream getStream() {
        // Can be non-null while no adapter holds a stream, for example when the stream's type
        // matched none of the three routed delivery types.
        return stream;
    }

    @Override
    public boolean isPrepared() {
        // Routing uses each adapter's own getStream, not the stored stream. If no adapter reports
        // a stream, every boolean query returns false.
        return primary.getStream() != null ? primary.isPrepared()
                : secondary.getStream() != null ? secondary.isPrepared()
                : fallback.getStream() != null && fallback.isPrepared();
    }

    @Override
    public boolean isReady() {
        return primary.getStream() != null ? primary.isReady()
                : secondary.getStream() != null ? secondary.isReady()
                : fallback.getStream() != null && fallback.isReady();
    }

    @Override
    public boolean isEnded() {
        return primary.getStream() != null ? primary.isEnded()
                : secondary.getStream() != null ? secondary.isEnded()
                : fallback.getStream() != null && fallback.isEnded();
    }

    @Override
    public boolean isPlaying() {
        return primary.getStream() != null ? primary.isPlaying()
                : secondary.getStream() != null ? secondary.isPlaying()
                : fallback.getStream() != null && fallback.isPlaying();
    }

    @Override
    public boolean isBuffering() {
        return primary.getStream() != null ? primary.isBuffering()
                : secondary.getStream() != null ? secondary.isBuffering()
                : fallback.getStream() != null && fallback.isBuffering();
    }

    @Override
    public boolean isAdPlaying() {
        return primary.getStream() != null ? primary.isAdPlaying()
                : secondary.getStream() != null ? secondary.isAdPlaying()
                : fallback.getStream() != null && fallback.isAdPlaying();
    }

    @Override
    public long getPosition() {
        // -1 is the value every long query returns when no adapter holds a stream.
        return primary.getStream() != null ? primary.getPosition()
                : secondary.getStream() != null ? secondary.getPosition()
                : fallback.getStream() != null ? fallback.getPosition() : -1;
    }

    @Override
    public long getBufferedPosition() {
        return primary.getStream() != null ? primary.getBufferedPosition()
                : secondary.getStream() != null ? secondary.getBufferedPosition()
                : fallback.getStream() != null ? fallback.getBufferedPosition() : -1;
    }

    @Override
    public long getDuration() {
        // Example: when only fallback holds a stream, primary and secondary report null, and the
        // call returns fallback.getDuration().
        return primary.getStream() != null ? primary.getDuration()
                : secondary.getStream() != null ? secondary.getDuration()
                : fallback.getStream() != null ? fallback.getDuration() : -1;
    }

    @Override
    public PlayerException getError() {
        // Object-valued queries return null when no adapter holds a stream.
        return primary.getStream() != null ? primary.getError()
                : secondary.getStream() != null ? secondary.getError()
                : fallback.getStream() != null ? fallback.getError() : null;
    }

    @Override
    public String getTitle() {
        return primary.getStream() != null ? primary.getTitle()
                : secondary.getStream() != null ? secondary.getTitle()
                : fallback.getStream() != null ? fallback.getTitle() : null;
    }

    @Override
    public Integer getBitrate() {
        return primary.getStream() != null ? primary.getBitrate()
                : secondary.getStream() != null ? secondary.getBitrate()
                : fallback.getStream() != null ? fallback.getBitrate() : null;
    }

    @Override
    public AdEvent.AdEventListener getAdEventListener() {
        return primary.getStream() != null ? primary.getAdEventListener()
                : secondary.getStream() != null ? secondary.getAdEventListener()
                : fallback.getStream() != null ? fallback.getAdEventListener() : null;
    }

    @Override
    public boolean isLive() {
        return primary.getStream() != null ? primary.isLive()
                : secondary.getStream() != null ? secondary.isLive()
                : fallback.getStream() != null && fallback.isLive();
    }

    @Override
    public boolean isChromecast() {
        return primary.getStream() != null ? primary.isChromecast()
                : secondary.getStream() != null ? secondary.isChromecast()
                : fallback.getStream() != null && fallback.isChromecast();
    }

    @Override
    public void setTrackSelector(AdViewProvider output) {
        // Stored even when no adapter is active, so the next setStream applies it. Only the active
        // adapter receives it now.
        this.output = output;

        if (primary.getStream() != null) {
            primary.setTrackSelector(output);
        } else if (secondary.getStream() != null) {
            secondary.setTrackSelector(output);
        } else if (fallback.getStream() != null) {
            fallback.setTrackSelector(output);
        }
    }

    @Override
    public AdViewProvider getTrackSelector() {
        return output;
    }

    @Override
    public void load(TrackType type, MediaTrack track) {
        // Commands reach at most one adapter and are dropped without error when no adapter holds a
        // stream.
        if (primary.getStream() != null) {
            primary.load(type, track);
        } else if (secondary.getStream() != null) {
            secondary.load(type, track);
        } else if (fallback.getStream() != null) {
            fallback.load(type, track);
        }
    }

    @Override
    public void addListener(PlayerListener callback) {
        // Registering a listener does not touch any adapter. Events reach the listener only while
        // the dispatcher is attached to an adapter.
        callbacks.add(callback);
    }

    @Override
    public void removeListener(PlayerListener callback) {
        callbacks.remove(callback);
    }

    @Override
    public void close() {
        // Only the active adapter is closed, whereas release reaches all three.
        if (primary.getStream() != null) {
            primary.close();
        } else if (secondary.getStream() != null) {
            secondary.close();
        } else if (fallback.getStream() != null) {
            fallback.close();
        }
    }

    @Override
    public void prepare() {
        if (primary.getStream() != null) {
            primary.prepare();
        } else if (secondary.getStream() != null) {
            secondary.prepare();
        } else if (fallback.getStream() != null) {
            fallback.prepare();
        }
    }

    @Override
    public void play() {
        if (primary.getStream() != null) {
            primary.play();
        } else if (secondary.getStream() != null) {
            secondary.play();
        } else if (fallback.getStream() != null) {
            fallback.play();
        }
    }

    @Override
    public void pause() {
        if (primary.getStream() != null) {
            primary.pause();
        } else if (secondary.getStream() != null) {
            secondary.pause();
        } else if (fallback.getStream() != null) {
            fallback.pause();
        }
    }

    @Override
    public void reset() {
        if (primary.getStream() != null) {
            primary.reset();
        } else if (secondary.getStream() != null) {
            secondary.reset();
        } else if (fallback.getStream() != null) {
            fallback.reset();
        }
    }

    @Override
    public void release() {
        // Every adapter is released, whichever one holds a stream. The stored stream, selector,
        // controller and callbacks stay as they are.
        primary.release();
        secondary.release();
        fallback.release();
    }

    @Override
    public void seekTo(long position) {
        // The position is passed on unchanged, with no range check here.
        if (primary.getStream() != null) {
            primary.seekTo(position);
        } else if (secondary.getStream() != null) {
            secondary.seekTo(position);
        } else if (fallback.getStream() != null) {
            fallback.seekTo(position);
        }
    }

    @Override
    public long getLiveTimestamp() {
        return primary.getStream() != null ? primary.getLiveTimestamp()
                : secondary.getStream() != null ? secondary.getLiveTimestamp()
                : fallback.getStream() != null ? fallback.getLiveTimestamp() : -1;
    }

    @Override
    public boolean isMuted() {
        return primary.getStream() != null ? primary.isMuted()
                : secondary.getStream() != null ? secondary.isMuted()
                : fallback.getStream() != null && fallback.isMuted();
    }

    @Override
    public String getSubtitleLanguage() {
        return primary.getStream() != null ? primary.getSubtitleLanguage()
                : secondary.getStream() != null ? secondary.getSubtitleLanguage()
                : fallback.getStream() != null ? fallback.getSubtitleLanguage() : null;
    }

    @Override
    public String getAudioLanguage() {
        return primary.getStream() != null ? primary.getAudioLanguage()
                : secondary.getStream() != null ? secondary.getAudioLanguage()
                : fallback.getStream() != null ? fallback.getAudioLanguage() : null;
    }

    @Override
    public List<Cue> getAvailableTracks() {
        // The idle default is Collections.emptyList(), which is immutable, so a caller that adds
        // to the returned list gets UnsupportedOperationException.
        return primary.getStream() != null ? primary.getAvailableTracks()
                : secondary.getStream() != null ? secondary.getAvailableTracks()
                : fallback.getStream() != null ? fallback.getAvailableTracks() : Collections.emptyList();
    }

    @Override
    public List<MediaTrack> getSubtitles() {
        return primary.getStream() != null ? primary.getSubtitles()
                : secondary.getStream() != null ? secondary.getSubtitles()
                : fallback.getStream() != null ? fallback.getSubtitles() : Collections.emptyList();
    }

    @Override
    public List<MediaTrack> getPlaylist() {
        return primary.getStream() != null ? primary.getPlaylist()
                : secondary.getStream() != null ? secondary.getPlaylist()
                : fallback.getStream() != null ? fallback.getPlaylist() : Collections.emptyList();
    }

    @Override
    public List<MediaTrack> getQueue() {
        return primary.getStream() != null ? primary.getQueue()
                : secondary.getStream() != null ? secondary.getQueue()
                : fallback.getStream() != null ? fallback.getQueue() : Collections.emptyList();
    }

    @Override
    public void onEventReceived(AdsHandler adsHandler) {
        // The ads handler becomes the controller that setStream notifies. A later call replaces
        // it.
        this.controller = adsHandler;
    }
}
