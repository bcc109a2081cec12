/*
 * Wraps an Android MediaPlayer behind the Player interface. setStream resets the player and starts
 * asynchronous preparation. The inner MediaPlayerListener turns the player's error, info, prepared
 * and video-size callbacks into state changes. Each state setter notifies every registered
 * listener only when its value actually changes. State is shared with PositionTicker: it reruns
 * every second on the main-thread handler, records the first positive playback position as
 * startOffset, and so feeds getLiveTimestamp. An optional AmlogicSubtitleManager receives the
 * stream URL and is switched on or off by load for text tracks.
 */
package eu.obvano.player;

import android.media.MediaPlayer;
import android.media.tv.TvView;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.google.ads.interactivemedia.v3.api.AdEvent;

import app.player.AmlogicSubtitleManager;
import app.player.AmlogicSubtitleTrack;
import app.player.MediaPlayerTrack;
import app.player.MediaTrack;

import eu.obvano.data.model.Stream;
import eu.obvano.data.model.Track;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import eu.obvano.data.model.TrackType;

import com.google.android.exoplayer2.ui.AdViewProvider;

import com.google.android.exoplayer2.text.Cue;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class MediaPlayerController implements Player {
    /**
     * A LinkedHashSet notifies listeners in registration order, and adding the same callback twice
     * keeps a single entry.
     */
    public final LinkedHashSet<PlayerListener> listeners;
    public final MediaPlayer player;
    public final PositionTicker ticker;
    public final Handler handler;
    public Stream stream;
    /**
     * Wall-clock time at which onPrepared ran; it is the base of getLiveTimestamp and is cleared
     * by setStream.
     */
    public Date preparedAt;
    public boolean prepared;
    public boolean loading;
    public boolean rendering;
    public PlayerException error;
    public AdViewProvider scaleMode;
    /**
     * First positive playback position seen by PositionTicker, in milliseconds; it stays at or
     * below zero until then, and setStream does not clear it.
     */
    public long startOffset;
    /**
     * Set by setStream so that the next onPrepared applies the stream's preferred audio language
     * exactly once.
     */
    public boolean awaitingTrackSelection;
    public final AmlogicSubtitleManager captions;
    /**
     * Index into getTrackInfo of the current track, or -1 when unknown; getQueue compares against
     * it to mark the selected entry.
     */
    public int selectedTrack;

    /**
     * The captions manager may be null, and every use below checks for that. A single
     * MediaPlayerListener serves all four callbacks. The handler is bound to the main looper, so
     * the ticker runs on the main thread.
     */
    public MediaPlayerController(MediaPlayer mp, AmlogicSubtitleManager captions) {
        this.player = mp;
        this.captions = captions;
        this.selectedTrack = -1;
        this.listeners = new LinkedHashSet<>();
        this.handler = new Handler(Looper.getMainLooper());
        final MediaPlayerListener listener = new MediaPlayerListener();
        this.ticker = new PositionTicker(this);
        mp.setOnErrorListener(listener);
        mp.setOnInfoListener(listener);
        mp.setOnPreparedListener(listener);
        mp.setOnVideoSizeChangedListener(listener);
        mp.setVolume(1, 1);
    }

    @Override
    public final long getLiveTimestamp() {
        Date preparedAt = this.preparedAt;
        if (!this.prepared || this.startOffset <= 0 || preparedAt == null) {
            return -1L;
        }
        return preparedAt.getTime() - this.startOffset + this.player.getCurrentPosition();
    }

    @Override
    public void setStream(Stream stream) {
        try {
            this.stream = stream;
            // pause must run while prepared still holds its old value, because pause does nothing
            // on an unprepared player.
            pause();
            setLoading(false);
            setRendering(false);
            setPrepared(false);
            setError(null);
            this.preparedAt = null;
            this.selectedTrack = -1;
            // The ticker is removed before any new post, so switching streams never leaves two
            // once-a-second chains running.
            this.handler.removeCallbacks(this.ticker);
            AmlogicSubtitleManager amlogicSubtitleManager = this.captions;
            MediaPlayer mediaPlayer = this.player;
            // With a null stream the player is only reset to idle and captions are disabled; no
            // ticker is restarted.
            if (stream == null) {
                if (amlogicSubtitleManager != null)
                    amlogicSubtitleManager.setEnabled(false);
                mediaPlayer.reset();
                setPrepared(false);
                return;
            }
            String str = stream.url;
            // reset is required before setDataSource on a player that may still hold the previous
            // source.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(str);
            mediaPlayer.prepareAsync();
            if (amlogicSubtitleManager != null)
                amlogicSubtitleManager.setSource(str);
            // loading is set here, but only a buffering-end info event clears it again.
            setLoading(true);
            this.awaitingTrackSelection = true;
            // Starts the ticker chain, which then reposts itself every second.
            this.handler.post(this.ticker);
        } catch (Throwable throwable) {
            // Checked exceptions from setDataSource or prepareAsync propagate unchanged, without
            // being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void addListener(PlayerListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.listeners.add(callback);
    }

    @Override
    public final void removeListener(PlayerListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.listeners.remove(callback);
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final void load(TrackType trackType, MediaTrack mediaTrack) {
        Intrinsics.checkNotNullParameter(trackType, "trackType");
        if (trackType == TrackType.Text && mediaTrack == null) {
            AmlogicSubtitleManager amlogicSubtitleManager = this.captions;
            if (amlogicSubtitleManager != null)
                amlogicSubtitleManager.setEnabled(false);
            return;
        }
        if (mediaTrack instanceof AmlogicSubtitleTrack) {
            AmlogicSubtitleManager amlogicSubtitleManager = this.captions;
            if (amlogicSubtitleManager != null)
                amlogicSubtitleManager.setEnabled(true);
            return;
        }
        if (!(mediaTrack instanceof MediaPlayerTrack))
            return;
        // Only the first track type constant switches the MediaPlayer track
        switch (trackType.ordinal()) {
            case 0:
                if (!this.prepared)
                    return;
                // The index is a position in getTrackInfo, the same numbering that getQueue
                // assigns.
                final int index = ((MediaPlayerTrack) mediaTrack).index;
                if (this.prepared) {
                    this.player.selectTrack(index);
                    this.selectedTrack = index;
                    return;
                }
                return;
            default:
                break;
        }
    }

    @Override
    public final void pause() {
        if (!this.prepared)
            return;
        final boolean playing = this.player.isPlaying();
        this.player.pause();
        if (playing) {
            final Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext())
                ((PlayerListener) iterator.next()).onBuffering(this);
        }
    }

    @Override
    public final List<MediaTrack> getPlaylist() {
        // getPlaylist, getAvailableTracks and getBitrate always report nothing for this player.
        return EmptyList.INSTANCE;
    }

    @Override
    public final List<MediaTrack> getSubtitles() {
        // Offers one caption track whose selected flag mirrors the manager's enabled state.
        if (this.captions != null)
            return CollectionsKt.listOf(new AmlogicSubtitleTrack(null, this.captions.enabled, null, null, 1, TrackType.Text));
        else
            return EmptyList.INSTANCE;
    }

    @Override
    public final List<Cue> getAvailableTracks() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final Integer getBitrate() {
        return null;
    }

    @Override
    public final List<MediaTrack> getQueue() {
        MediaPlayer.TrackInfo[] trackInfo = this.player.getTrackInfo();
        Intrinsics.checkNotNullExpressionValue(trackInfo, "player.trackInfo");
        int index = 0;
        List<MediaTrack> list = new ArrayList<>();
        for (MediaPlayer.TrackInfo mediaTrackInfo : trackInfo) {
            int next = index + 1;
            MediaPlayerTrack mediaPlayerTrack;
            if (mediaTrackInfo.getTrackType() == MediaPlayer.TrackInfo.MEDIA_TRACK_TYPE_AUDIO) {
                mediaPlayerTrack =
                        new MediaPlayerTrack(index, index == this.selectedTrack, LanguageFormatter.formatLanguage(mediaTrackInfo.getLanguage()), mediaTrackInfo.getLanguage(), index);
            } else {
                mediaPlayerTrack = null;
            }
            if (mediaPlayerTrack != null)
                list.add(mediaPlayerTrack);
            // The index advances for skipped tracks too, keeping entries aligned with selectTrack.
            index = next;
        }
        return list;
    }

    @Override
    public final PlayerException getError() {
        return this.error;
    }

    @Override
    public final String getTitle() {
        return null;
    }

    @Override
    public final String getSubtitleLanguage() {
        return null;
    }

    @Override
    public final boolean isAdPlaying() {
        // Returns the MediaPlayer's own playing state.
        return this.player.isPlaying();
    }

    @Override
    public final boolean isBuffering() {
        return this.loading;
    }

    @Override
    public final boolean isChromecast() {
        return false;
    }

    @Override
    public final boolean isEnded() {
        return true;
    }

    @Override
    public final boolean isLive() {
        // Returns the rendering flag, set by the first rendered video frame and cleared by
        // setStream.
        return this.rendering;
    }

    @Override
    public final boolean isMuted() {
        // Returns the prepared flag.
        return this.prepared;
    }

    @Override
    public final boolean isPlaying() {
        // Reports the captions manager's enabled state, and false when there is no manager.
        boolean enabled = false;
        if (this.captions != null) {
            enabled = this.captions.enabled;
        }
        return enabled;
    }

    @Override
    public final boolean isPrepared() {
        return false;
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final String getAudioLanguage() {
        String string = null;
        int selectedTrack;
        if (this.prepared && (selectedTrack = this.player.getSelectedTrack(2)) >= 0) {
            MediaPlayer.TrackInfo audioTrackInfo = this.player.getTrackInfo()[selectedTrack];
            string = audioTrackInfo.getLanguage();
        }
        return string;
    }

    @Override
    public final AdViewProvider getTrackSelector() {
        return this.scaleMode;
    }

    @Override
    public final void setSurface(SurfaceHolder surfaceHolder) {
        this.player.setDisplay(surfaceHolder);
    }

    @Override
    public final void setTrackSelector(AdViewProvider playbackOverlayHost) {
        this.scaleMode = playbackOverlayHost;
    }

    @Override
    public final void setTvView(TvView tvView) {
    }

    @Override
    public final AdEvent.AdEventListener getAdEventListener() {
        return null;
    }

    /**
     * The comparison treats two nulls as equal. Listeners get onPause only on a real change, so
     * calling setError(null) on an error-free controller notifies no one.
     */
    public final void setError(PlayerException error) {
        boolean changed = !Intrinsics.areEqual(this.error, error);
        this.error = error;
        if (changed) {
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                ((Player.PlayerListener) iterator.next()).onPause(this);
            }
        }
    }

    /**
     * A change in loading is reported to listeners as onTrackChanged.
     */
    private void setLoading(boolean loading) {
        boolean changed = this.loading != loading;
        this.loading = loading;
        if (changed) {
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                ((PlayerListener) iterator.next()).onTrackChanged(this);
            }
        }
    }

    /**
     * A change in prepared is reported to listeners as onStart.
     */
    public final void setPrepared(boolean prepared) {
        boolean changed = this.prepared != prepared;
        this.prepared = prepared;
        if (changed) {
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                ((PlayerListener) iterator.next()).onStart(this);
            }
        }
    }

    /**
     * A change in rendering is reported to listeners as onResume.
     */
    private void setRendering(boolean rendering) {
        boolean changed = this.rendering != rendering;
        this.rendering = rendering;
        if (changed) {
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                ((PlayerListener) iterator.next()).onResume(this);
            }
        }
    }

    /**
     * Static entry points through which the inner listener calls the private setters.
     */
    public static final void updateLoading(MediaPlayerController controller, boolean loading) {
        controller.setLoading(loading);
    }

    public static final void startRendering(MediaPlayerController controller) {
        controller.setRendering(true);
    }

    // Rethrows checked exceptions (e.g. from setDataSource) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is. The
        // RuntimeException return type lets callers write throw before the call.
        throw (T) thrown;
    }

    /**
     * An inner class, so that every callback updates the enclosing controller's state.
     */
    public final class MediaPlayerListener implements MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener {
        @Override
        public final boolean onError(MediaPlayer mp, int what, int extra) {
            Intrinsics.checkNotNullParameter(mp, "mp");
            PlayerException playerException;
            // Codes -110 and -1004 are reported as ConnectivityIssue and every other code as
            // Unknown. Returning true marks the error as handled, so MediaPlayer does not go on to
            // its completion callback.
            if (what == -110 || what == -1004) {
                playerException = PlayerException.ConnectivityIssue.instance;
            } else {
                playerException = PlayerException.Unknown.instance;
            }
            setError(playerException);
            return true;
        }

        @Override
        public final boolean onInfo(final MediaPlayer mediaPlayer, final int what, final int extra) {
            Intrinsics.checkNotNullParameter(mediaPlayer, "mp");
            final MediaPlayerController controller = MediaPlayerController.this;
            switch (what) {
                default:
                    return false;
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    MediaPlayerController.updateLoading(controller, true);
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    MediaPlayerController.updateLoading(controller, false);
                    break;
                case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                    for (final PlayerListener listener : controller.listeners) {
                        listener.onSeek(controller);
                    }
                    break;
                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    MediaPlayerController.startRendering(controller);
                    break;
            }
            return true;
        }

        @Override
        public final void onPrepared(final MediaPlayer prep) {
            Intrinsics.checkNotNullParameter(prep, "mp");
            final MediaPlayerController controller = MediaPlayerController.this;
            controller.setPrepared(true);
            controller.preparedAt = new Date();
            final MediaPlayer player = controller.player;
            controller.selectedTrack = player.getSelectedTrack(2);
            if (controller.awaitingTrackSelection) {
                controller.awaitingTrackSelection = false;
                final Stream stream = controller.stream;
                final Track audio = (stream != null) ? stream.audioTrack : null;
                if (audio != null) {
                    final String preferred = audio.language;
                    if (preferred != null) {
                        final MediaPlayer.TrackInfo[] trackInfo = player.getTrackInfo();
                        Intrinsics.checkNotNullExpressionValue(trackInfo, "player.trackInfo");
                        final int count = trackInfo.length;
                        int index = 0;
                        int found;
                        String s;
                        while (true) {
                            // found is reset on every pass, so if the loop runs out of tracks the
                            // result stays -1.
                            found = -1;
                            if (index >= count) {
                                break;
                            }
                            final MediaPlayer.TrackInfo mediaTrackInfo = trackInfo[index];
                            s = mediaTrackInfo.getLanguage();
                            // The tag "cze" is treated as "cs" before comparing. For example,
                            // track languages [und, cze] with preferred "cs" give found = 1.
                            if (s != null && Intrinsics.areEqual(s, "cze")) {
                                s = "cs";
                            }
                            if (Intrinsics.areEqual(s, preferred)) {
                                found = index;
                                break;
                            }
                            ++index;
                        }
                        if (found >= 0 && controller.prepared) {
                            player.selectTrack(found);
                            controller.selectedTrack = found;
                        }
                    }
                }
            }
            // Playback starts whether or not a matching language was found.
            player.start();
            final Iterator iterator = controller.listeners.iterator();
            while (iterator.hasNext())
                ((PlayerListener) iterator.next()).onBuffering(controller);
        }

        @Override
        public final void onVideoSizeChanged(final MediaPlayer mp, final int width, final int height) {
            Intrinsics.checkNotNullParameter(mp, "mp");
            final MediaPlayerController controller = MediaPlayerController.this;

            final Iterator iterator = controller.listeners.iterator();
            while (iterator.hasNext()) {
                ((PlayerListener) iterator.next()).onSizeChanged(controller, width, height);
            }
        }
    }
}
