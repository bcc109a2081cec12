/*
 * Presents two playback adapters as one player. Queries and commands go to the adapter that
 * currently holds a stream, and the TV view adapter is checked before the other. When neither
 * adapter holds a stream, they fall back to a neutral value: false, null, -1 or an empty list.
 * setStream is the only method here that moves a stream between adapters, and it carries the
 * shared ListenerDispatcher and the stored overlay host along, so listeners registered on this
 * player keep receiving events across a switch. Time-shift settings and release go to both
 * adapters whatever their state, and a callback set through onEventReceived is notified on every
 * setStream call.
 */
package eu.obvano.player;

import android.media.tv.TvView;
import android.view.SurfaceHolder;

import com.google.ads.interactivemedia.v3.api.AdEvent;

import eu.obvano.data.model.Stream;

import eu.obvano.data.model.DeliveryType;
import eu.obvano.data.model.TrackType;

import com.google.android.exoplayer2.ui.AdViewProvider;

import app.player.MediaTrack;
import app.player.PlaybackListener;
import app.player.PlayerEventHandler;
import app.player.ZappingTimerCallback;

import com.google.android.exoplayer2.text.Cue;

import app.player.youtube.AdsHandler;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Forwards calls to whichever of the two adapters currently holds a stream. setStream picks the
 * adapter from the stream's delivery type: broadcast goes to the TV view adapter, multicast and
 * unicast go to the other one.
 */
public final class FailoverPlayer implements Player, TimeShiftControl, PlayerEventHandler {
    /**
     * Held as Player, though the constructor takes the concrete adapter. Every delegating method
     * asks this adapter first, so if both adapters ever hold a stream, this one wins.
     */
    public final Player tvViewAdapter;

    public final Player droidlogicAdapter;

    /**
     * Listeners registered on this player, not on the adapters. The set keeps insertion order for
     * dispatch and ignores a listener added twice, and ListenerDispatcher reads it on every event.
     */
    public final LinkedHashSet listeners;

    /**
     * A single dispatcher built once for this player. setStream adds it to the chosen adapter and
     * removes the same instance from the other, so the removal only works while this is the one
     * instance in use.
     */
    public final ListenerDispatcher dispatcher;

    /**
     * Set by onEventReceived and read only by setStream, which calls it on every call; while it is
     * null, nobody is told.
     */
    public PlaybackListener playbackListener;

    /**
     * The stream last passed to setStream, kept here even when no adapter took it, for example a
     * null stream or an unhandled delivery type.
     */
    public Stream stream;
    /**
     * Remembered so that an adapter selected later by setStream is handed the current host, even
     * if setTrackSelector ran before any stream was set.
     */
    public AdViewProvider overlayHost;

    /**
     * Both adapters exist for the player's whole life, and neither has the dispatcher until
     * setStream picks one.
     */
    public FailoverPlayer(TvViewAdapter tvViewAdapter, DroidlogicAdapter droidlogicAdapter) {
        this.tvViewAdapter = tvViewAdapter;
        this.droidlogicAdapter = droidlogicAdapter;
        this.listeners = new LinkedHashSet();
        this.dispatcher = new ListenerDispatcher(this);
    }

    /**
     * Like the other delegating queries, this finds the active adapter by a non-null getStream on
     * the adapter, not by this class's own stream field.
     */
    @Override
    public final boolean isChromecast() {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            return player.isChromecast();
        }
        Player player2 = this.droidlogicAdapter;
        if (player2.getStream() != null) {
            return player2.isChromecast();
        }
        return false;
    }

    /**
     * Registers on this player only. Adapters reach the listener through the dispatcher, so it
     * keeps receiving events when setStream switches adapters.
     */
    @Override
    public final void addListener(Player.PlayerListener playerListener) {
        this.listeners.add(playerListener);
    }

    @Override
    public final boolean isLive() {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            return player.isLive();
        }
        Player player2 = this.droidlogicAdapter;
        if (player2.getStream() != null) {
            return player2.isLive();
        }
        return false;
    }

    /**
     * Commands such as this reach at most one adapter; with no stream in either adapter, the call
     * does nothing.
     */
    @Override
    public final void reset() {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            player.reset();
            return;
        }
        Player player2 = this.droidlogicAdapter;
        if (player2.getStream() != null) {
            player2.reset();
        }
    }

    @Override
    public final void close() {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            player.close();
            return;
        }
        Player player2 = this.droidlogicAdapter;
        if (player2.getStream() != null) {
            player2.close();
        }
    }

    @Override
    public final AdEvent.AdEventListener getAdEventListener() {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            return player.getAdEventListener();
        }
        Player player2 = this.droidlogicAdapter;
        if (player2.getStream() != null) {
            return player2.getAdEventListener();
        }
        return null;
    }

    /**
     * Returns an empty list rather than null when no adapter is active, so callers can iterate the
     * result without a null check.
     */
    @Override
    public final List<MediaTrack> getQueue() {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            return player.getQueue();
        }
        Player player2 = this.droidlogicAdapter;
        return player2.getStream() != null ? player2.getQueue() : Collections.emptyList();
    }

    @Override
    public final Integer getBitrate() {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            return player.getBitrate();
        }
        Player player2 = this.droidlogicAdapter;
        if (player2.getStream() != null) {
            return player2.getBitrate();
        }
        return null;
    }

    /**
     * -1 marks that no adapter is active; getDuration, getLiveTimestamp and getPosition use the
     * same value.
     */
    @Override
    public final long getBufferedPosition() {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            return player.getBufferedPosition();
        }
        Player player2 = this.droidlogicAdapter;
        if (player2.getStream() != null) {
            return player2.getBufferedPosition();
        }
        return -1L;
    }

    @Override
    public final List<Cue> getAvailableTracks() {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            return player.getAvailableTracks();
        }
        Player player2 = this.droidlogicAdapter;
        return player2.getStream() != null ? player2.getAvailableTracks() : Collections.emptyList();
    }

    @Override
    public final long getDuration() {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            return player.getDuration();
        }
        Player player2 = this.droidlogicAdapter;
        if (player2.getStream() != null) {
            return player2.getDuration();
        }
        return -1L;
    }

    /**
     * Null means either no error or no active adapter, and the two cases are not told apart.
     */
    @Override
    public final PlayerException getError() {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            return player.getError();
        }
        Player player2 = this.droidlogicAdapter;
        if (player2.getStream() != null) {
            return player2.getError();
        }
        return null;
    }

    @Override
    public final long getLiveTimestamp() {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            return player.getLiveTimestamp();
        }
        Player player2 = this.droidlogicAdapter;
        if (player2.getStream() != null) {
            return player2.getLiveTimestamp();
        }
        return -1L;
    }

    @Override
    public final List<MediaTrack> getSubtitles() {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            return player.getSubtitles();
        }
        Player player2 = this.droidlogicAdapter;
        return player2.getStream() != null ? player2.getSubtitles() : Collections.emptyList();
    }

    @Override
    public final long getPosition() {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            return player.getPosition();
        }
        Player player2 = this.droidlogicAdapter;
        if (player2.getStream() != null) {
            return player2.getPosition();
        }
        return -1L;
    }

    /**
     * Answers from the field set by setStream, not from an adapter. It can therefore be non-null
     * while neither adapter plays, when the stream's delivery type is none of broadcast, multicast
     * or unicast.
     */
    @Override
    public final Stream getStream() {
        return this.stream;
    }

    @Override
    public final String getSubtitleLanguage() {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            return player.getSubtitleLanguage();
        }
        Player player2 = this.droidlogicAdapter;
        if (player2.getStream() != null) {
            return player2.getSubtitleLanguage();
        }
        return null;
    }

    @Override
    public final String getTitle() {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            return player.getTitle();
        }
        Player player2 = this.droidlogicAdapter;
        if (player2.getStream() != null) {
            return player2.getTitle();
        }
        return null;
    }

    @Override
    public final String getAudioLanguage() {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            return player.getAudioLanguage();
        }
        Player player2 = this.droidlogicAdapter;
        if (player2.getStream() != null) {
            return player2.getAudioLanguage();
        }
        return null;
    }

    @Override
    public final List<MediaTrack> getPlaylist() {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            return player.getPlaylist();
        }
        Player player2 = this.droidlogicAdapter;
        return player2.getStream() != null ? player2.getPlaylist() : Collections.emptyList();
    }

    /**
     * Returns the stored host even when no adapter is active.
     */
    @Override
    public final AdViewProvider getTrackSelector() {
        return this.overlayHost;
    }

    @Override
    public final boolean isAdPlaying() {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            return player.isAdPlaying();
        }
        Player player2 = this.droidlogicAdapter;
        if (player2.getStream() != null) {
            return player2.isAdPlaying();
        }
        return false;
    }

    @Override
    public final boolean isBuffering() {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            return player.isBuffering();
        }
        Player player2 = this.droidlogicAdapter;
        if (player2.getStream() != null) {
            return player2.isBuffering();
        }
        return false;
    }

    @Override
    public final boolean isEnded() {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            return player.isEnded();
        }
        Player player2 = this.droidlogicAdapter;
        if (player2.getStream() != null) {
            return player2.isEnded();
        }
        return false;
    }

    @Override
    public final boolean isMuted() {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            return player.isMuted();
        }
        Player player2 = this.droidlogicAdapter;
        if (player2.getStream() != null) {
            return player2.isMuted();
        }
        return false;
    }

    @Override
    public final boolean isPlaying() {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            return player.isPlaying();
        }
        Player player2 = this.droidlogicAdapter;
        if (player2.getStream() != null) {
            return player2.isPlaying();
        }
        return false;
    }

    @Override
    public final boolean isPrepared() {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            return player.isPrepared();
        }
        Player player2 = this.droidlogicAdapter;
        if (player2.getStream() != null) {
            return player2.isPrepared();
        }
        return false;
    }

    @Override
    public final boolean isReady() {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            return player.isReady();
        }
        Player player2 = this.droidlogicAdapter;
        if (player2.getStream() != null) {
            return player2.isReady();
        }
        return false;
    }

    /**
     * The track type and track are passed through unchanged to the active adapter.
     */
    @Override
    public final void load(TrackType trackType, MediaTrack mediaTrack) {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            player.load(trackType, mediaTrack);
            return;
        }
        Player player2 = this.droidlogicAdapter;
        if (player2.getStream() != null) {
            player2.load(trackType, mediaTrack);
        }
    }

    /**
     * Only affects this player's set; the dispatcher stays attached to the active adapter.
     */
    @Override
    public final void removeListener(Player.PlayerListener playerListener) {
        this.listeners.remove(playerListener);
    }

    @Override
    public final void pause() {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            player.pause();
            return;
        }
        Player player2 = this.droidlogicAdapter;
        if (player2.getStream() != null) {
            player2.pause();
        }
    }

    @Override
    public final void play() {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            player.play();
            return;
        }
        Player player2 = this.droidlogicAdapter;
        if (player2.getStream() != null) {
            player2.play();
        }
    }

    @Override
    public final void prepare() {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            player.prepare();
            return;
        }
        Player player2 = this.droidlogicAdapter;
        if (player2.getStream() != null) {
            player2.prepare();
        }
    }

    /**
     * Unlike the other commands, this releases both adapters whether or not they hold a stream, so
     * the idle one is freed too.
     */
    @Override
    public final void release() {
        this.tvViewAdapter.release();
        this.droidlogicAdapter.release();
    }

    @Override
    public final void seekTo(long position) {
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            player.seekTo(position);
            return;
        }
        Player player2 = this.droidlogicAdapter;
        if (player2.getStream() != null) {
            player2.seekTo(position);
        }
    }

    @Override
    public final void setSurface(SurfaceHolder surfaceHolder) {
    }

    /**
     * Stores the host before forwarding it so it survives an adapter switch. If no adapter is
     * active, it is only stored and is applied on the next setStream.
     */
    @Override
    public final void setTrackSelector(AdViewProvider PlaybackOverlayHost) {
        this.overlayHost = PlaybackOverlayHost;
        Player player = this.tvViewAdapter;
        if (player.getStream() != null) {
            player.setTrackSelector(PlaybackOverlayHost);
            return;
        }
        Player player2 = this.droidlogicAdapter;
        if (player2.getStream() != null) {
            player2.setTrackSelector(PlaybackOverlayHost);
        }
    }

    /**
     * The view is given to the TV view adapter alone, whether or not it holds a stream.
     */
    @Override
    public final void setTvView(TvView tvView) {
        this.tvViewAdapter.setTvView(tvView);
    }

    /**
     * Time-shift settings go to every adapter that implements TimeShiftControl, active or not, so
     * the adapter picked by a later setStream already has them.
     */
    @Override
    public final void setDuration(Long duration) {
        Player player = this.tvViewAdapter;
        if (player instanceof TimeShiftControl) {
            ((TimeShiftControl) player).setDuration(duration);
        }
        Player player2 = this.droidlogicAdapter;
        if (player2 instanceof TimeShiftControl) {
            ((TimeShiftControl) player2).setDuration(duration);
        }
    }

    /**
     * Same fan-out as setDuration: the callback may end up registered on both adapters at once.
     */
    @Override
    public final void setEndListener(ZappingTimerCallback ZappingTimerCallback) {
        Player player = this.tvViewAdapter;
        if (player instanceof TimeShiftControl) {
            ((TimeShiftControl) player).setEndListener(ZappingTimerCallback);
        }
        Player player2 = this.droidlogicAdapter;
        if (player2 instanceof TimeShiftControl) {
            ((TimeShiftControl) player2).setEndListener(ZappingTimerCallback);
        }
    }

    @Override
    public final void setStartTime(Date date) {
        Player player = this.tvViewAdapter;
        if (player instanceof TimeShiftControl) {
            ((TimeShiftControl) player).setStartTime(date);
        }
        Player player2 = this.droidlogicAdapter;
        if (player2 instanceof TimeShiftControl) {
            ((TimeShiftControl) player2).setStartTime(date);
        }
    }

    @Override
    public final void setTimeShiftListener(ZappingTimerCallback ZappingTimerCallback) {
        Player player = this.tvViewAdapter;
        if (player instanceof TimeShiftControl) {
            ((TimeShiftControl) player).setTimeShiftListener(ZappingTimerCallback);
        }
        Player player2 = this.droidlogicAdapter;
        if (player2 instanceof TimeShiftControl) {
            ((TimeShiftControl) player2).setTimeShiftListener(ZappingTimerCallback);
        }
    }

    /**
     * Switches playback by delivery type. The outgoing adapter is cleared first; then the incoming
     * one gets the dispatcher, the host and finally the stream. For example, a multicast stream
     * arriving while the TV view adapter holds a broadcast one clears that adapter, moves the
     * dispatcher, hands the stream to the other adapter and calls onStop.
     */
    @Override
    public final void setStream(Stream stream) {
        // Stored before branching so getStream reflects the request even in the last case, which
        // leaves both adapters idle.
        this.stream = stream;
        // A null stream gives a null delivery type, which matches no branch and so detaches both
        // adapters.
        DeliveryType deliveryType = stream != null ? stream.w : null;
        ListenerDispatcher ListenerDispatcher = this.dispatcher;
        Player player = this.tvViewAdapter;
        Player player2 = this.droidlogicAdapter;
        if (deliveryType == DeliveryType.Broadcast) {
            // Detached only if it currently holds a stream. Its stream is cleared before the
            // dispatcher is removed, so events it raises during that call still pass through the
            // dispatcher.
            if (player2.getStream() != null) {
                player2.setStream(null);
                player2.setTrackSelector(null);
                player2.removeListener(ListenerDispatcher);
            }
            // Listener and host are set before the stream, so the adapter already has both when it
            // receives the stream.
            player.addListener(ListenerDispatcher);
            player.setTrackSelector(this.overlayHost);
            player.setStream(stream);
            // The callback hears onPause for broadcast, onStop for multicast or unicast, and
            // onResume for anything else.
            PlaybackListener PlaybackListener = this.playbackListener;
            if (PlaybackListener != null) {
                PlaybackListener.onPause();
                return;
            }
            return;
        }
        // Mirrors the broadcast branch with the roles of the two adapters swapped.
        if (deliveryType == DeliveryType.Multicast || deliveryType == DeliveryType.Unicast) {
            if (player.getStream() != null) {
                player.setStream(null);
                player.setTrackSelector(null);
                player.removeListener(ListenerDispatcher);
            }
            player2.addListener(ListenerDispatcher);
            player2.setTrackSelector(this.overlayHost);
            player2.setStream(stream);
            PlaybackListener PlaybackListener2 = this.playbackListener;
            if (PlaybackListener2 != null) {
                PlaybackListener2.onStop();
                return;
            }
            return;
        }
        // Neither delivery type matched. The callback is told first, then each adapter still
        // holding a stream is detached, which leaves all queries at their idle defaults.
        PlaybackListener PlaybackListener3 = this.playbackListener;
        if (PlaybackListener3 != null) {
            PlaybackListener3.onResume();
        }
        if (player.getStream() != null) {
            player.setStream(null);
            player.setTrackSelector(null);
            player.removeListener(ListenerDispatcher);
        }
        if (player2.getStream() != null) {
            player2.setStream(null);
            player2.setTrackSelector(null);
            player2.removeListener(ListenerDispatcher);
        }
    }

    /**
     * Stores the callback that setStream notifies; a later call replaces it.
     */
    @Override
    public final void onEventReceived(AdsHandler playbackCallback) {
        this.playbackListener = playbackCallback;
    }
}
