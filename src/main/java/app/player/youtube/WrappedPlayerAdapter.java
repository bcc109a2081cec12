/*
 * Adapts a Player to Leanback's PlayerAdapter. The constructor builds a Player.PlayerListener that
 * turns player events into PlayerAdapter.Callback or BasePlayerAdapter.Listener calls. It also
 * builds two SurfaceHolder callbacks that hand the fragment's surfaces to the right inner player,
 * and a SurfaceModeListener that switches which of the TV fragment's three views is visible.
 * onAttachedToHost registers these with the player and the fragment, and onDetachedFromHost
 * unregisters them and clears the host. Every other override except getSupportedActions forwards
 * to a single player method.
 */
package app.player.youtube;

import android.view.SurfaceHolder;

import androidx.leanback.widget.PlaybackControlsRow;
import androidx.leanback.widget.PlaybackTransportRowPresenter;

import eu.obvano.data.model.Stream;
import eu.obvano.player.ExoPlayerAdapter;
import eu.obvano.player.FailoverPlayer;
import eu.obvano.player.Player;
import eu.obvano.player.PlayerMultiplexer;

import java.util.List;
import com.google.android.exoplayer2.text.Cue;

import app.player.MediaTrack;
import app.player.PlayerEventHandler;
import media.SurfaceModeListener;

import eu.obvano.data.model.TrackType;

import app.tv.ui.BasePlayerFragment;
import app.tv.ui.TvPlayerFragment;
import androidx.leanback.app.PlaybackSupportFragmentGlueHost;
import androidx.leanback.media.PlaybackGlueHost;
import androidx.leanback.media.PlaybackBaseControlGlue;
import androidx.leanback.media.PlayerAdapter;

/**
 * Forwards Player events to the glue callback a and to listener. The wrapped value is always
 * kotlin.Unit.INSTANCE, and all real calls go through player.
 */
public final class WrappedPlayerAdapter extends BasePlayerAdapter<kotlin.Unit> {
    /**
     * Set in onAttachedToHost only when the host is a MainFragmentGlue and nulled in
     * onDetachedFromHost; the surface-mode handlers do nothing while it is null.
     */
    public MainFragmentGlue fragmentHost;
    public final Player player;
    /**
     * Kept as one instance so onDetachedFromHost can remove exactly what onAttachedToHost added.
     */
    public final Player.PlayerListener playerListener;
    /**
     * Installed as the TV fragment's surfaceCallback2 and fed the broadcast surface view's holder.
     */
    public final SurfaceHolder.Callback surfaceCallback;
    /**
     * Installed as the base fragment's surfaceCallback and fed the unicast surface view's holder.
     */
    public final SurfaceHolder.Callback secondarySurfaceCallback;
    /**
     * Handed to the player only when it is a PlayerEventHandler.
     */
    public final SurfaceModeListener controlsListener;

    public WrappedPlayerAdapter(Player player) {
        super(kotlin.Unit.INSTANCE);
        this.player = player;
        // Every handler reads getCallback() or listener at the time of the event and drops the
        // event when that is null, so events before a glue or listener is attached are lost rather
        // than queued.
        this.playerListener = new Player.PlayerListener() {
            @Override
            public void onTrackChanged(Player adapter) {
                PlayerAdapter.Callback callback = WrappedPlayerAdapter.this.getCallback();
                if (callback != null) {
                    // Track changes are reported as a buffering-state change carrying
                    // player.isBuffering().
                    callback.onBufferingStateChanged(WrappedPlayerAdapter.this, adapter.isBuffering());
                }
            }

            @Override
            public void onSeek(Player adapter) {
                // Only live players pass seeks on, as onFirstFrameRendered, which PlaybackListener
                // uses to hide the shutter view.
                if (adapter.isLive()) {
                    BasePlayerAdapter.Listener listener = WrappedPlayerAdapter.this.listener;
                    if (listener != null) {
                        listener.onFirstFrameRendered(WrappedPlayerAdapter.this);
                    }
                }
            }

            @Override
            public void onCompletion(Player adapter) {
                PlayerAdapter.Callback callback = WrappedPlayerAdapter.this.getCallback();
                if (callback != null) {
                    // Completion is reported only as a duration change, so the glue re-reads
                    // getDuration; play completion comes from onStreamError below.
                    callback.onDurationChanged(WrappedPlayerAdapter.this);
                }
            }

            @Override
            public void onChannelChanged(ExoPlayerAdapter exoPlayerAdapter) {
            }

            @Override
            public void onStreamError(ExoPlayerAdapter exoPlayerAdapter) {
                // Stream errors end playback only when the ExoPlayerAdapter reports isEnded();
                // otherwise they are ignored here.
                if (exoPlayerAdapter.isEnded()) {
                    PlayerAdapter.Callback callback = WrappedPlayerAdapter.this.getCallback();
                    if (callback != null) {
                        callback.onPlayCompleted(WrappedPlayerAdapter.this);
                    }
                }
            }

            @Override
            public void onAdStarted(ExoPlayerAdapter exoPlayerAdapter) {
            }

            @Override
            public void onStart(Player adapter) {
                // Buffered position is refreshed before current position, both read back through
                // getBufferedPosition and getCurrentPosition.
                PlayerAdapter.Callback callback = WrappedPlayerAdapter.this.getCallback();
                if (callback != null) {
                    callback.onBufferedPositionChanged(WrappedPlayerAdapter.this);
                }
                PlayerAdapter.Callback callback2 = WrappedPlayerAdapter.this.getCallback();
                if (callback2 != null) {
                    callback2.onCurrentPositionChanged(WrappedPlayerAdapter.this);
                }
            }

            @Override
            public void onResume(Player adapter) {
                BasePlayerAdapter.Listener listener = WrappedPlayerAdapter.this.listener;
                if (listener != null) {
                    // Resume leads to PlaybackListener calling the fragment's onPlayerReady.
                    listener.onBufferingStarted(WrappedPlayerAdapter.this);
                }
            }

            @Override
            public void onPause(Player adapter) {
                // An error is raised with code 0 and a null message, and only when the player
                // holds an error at pause time.
                if (adapter.getError() != null) {
                    PlayerAdapter.Callback callback = WrappedPlayerAdapter.this.getCallback();
                    if (callback != null) {
                        callback.onError(WrappedPlayerAdapter.this, 0, null);
                    }
                }
            }

            @Override
            public void onStop(Player adapter) {
                PlayerAdapter.Callback callback = WrappedPlayerAdapter.this.getCallback();
                if (callback != null) {
                    // Stop is reported as a play-state change; the glue then reads isPlaying,
                    // which here returns player.isAdPlaying().
                    callback.onPlayStateChanged(WrappedPlayerAdapter.this);
                }
            }

            @Override
            public void onRelease(Player adapter) {
                BasePlayerAdapter.Listener listener = WrappedPlayerAdapter.this.listener;
                if (listener != null) {
                    // Release leads PlaybackListener to refresh the secondary actions.
                    listener.onPlaybackEnded(WrappedPlayerAdapter.this);
                }
            }

            @Override
            public void onReady(Player adapter) {
                BasePlayerAdapter.Listener listener = WrappedPlayerAdapter.this.listener;
                if (listener != null) {
                    // Ready leads PlaybackListener to pull getCues into the subtitle view.
                    listener.onCuesChanged(WrappedPlayerAdapter.this);
                }
            }

            @Override
            public void onAdEnded(ExoPlayerAdapter exoPlayerAdapter) {
                BasePlayerAdapter.Listener listener = WrappedPlayerAdapter.this.listener;
                if (listener != null) {
                    // The end of an ad is reported to the listener as onStreamReady.
                    listener.onStreamReady(WrappedPlayerAdapter.this);
                }
            }

            @Override
            public void onAdError(ExoPlayerAdapter exoPlayerAdapter) {
                BasePlayerAdapter.Listener listener = WrappedPlayerAdapter.this.listener;
                if (listener != null) {
                    // Ad errors go through onPlayPauseToggled, whose branch depends on
                    // isAdPlaying.
                    listener.onPlayPauseToggled(WrappedPlayerAdapter.this);
                }
            }

            @Override
            public void onBuffering(Player adapter) {
                PlayerAdapter.Callback callback = WrappedPlayerAdapter.this.getCallback();
                if (callback != null) {
                    // Buffering is reported as a prepared-state change, which makes the glue
                    // re-read isPrepared.
                    callback.onPreparedStateChanged(WrappedPlayerAdapter.this);
                }
            }

            @Override
            public void onSizeChanged(Player adapter, int width, int height) {
                PlayerAdapter.Callback callback = WrappedPlayerAdapter.this.getCallback();
                if (callback != null) {
                    callback.onVideoSizeChanged(WrappedPlayerAdapter.this, width, height);
                }
            }
        };
        this.surfaceCallback = new SurfaceHolder.Callback() {
            // Chooses the target by player type: a FailoverPlayer's droidlogicAdapter, a
            // PlayerMultiplexer's secondary, or the player itself.
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                Player player = WrappedPlayerAdapter.this.player;
                if (player instanceof FailoverPlayer) {
                    ((FailoverPlayer) player).droidlogicAdapter.setSurface(surfaceHolder);
                } else if (player instanceof PlayerMultiplexer) {
                    ((PlayerMultiplexer) player).secondary.setSurface(surfaceHolder);
                } else {
                    player.setSurface(surfaceHolder);
                }
            }

            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
            }

            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // Clears, with null, the same target that surfaceCreated set, so creation and
                // destruction stay paired.
                Player player = WrappedPlayerAdapter.this.player;
                if (player instanceof FailoverPlayer) {
                    ((FailoverPlayer) player).droidlogicAdapter.setSurface(null);
                } else if (player instanceof PlayerMultiplexer) {
                    ((PlayerMultiplexer) player).secondary.setSurface(null);
                } else {
                    player.setSurface(null);
                }
            }
        };
        this.secondarySurfaceCallback = new SurfaceHolder.Callback() {
            // A FailoverPlayer ignores this surface entirely; a PlayerMultiplexer gets it on
            // fallback, and any other player gets it through its own setSurface, the same method
            // the primary callback uses.
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                Player player = WrappedPlayerAdapter.this.player;
                if (!(player instanceof FailoverPlayer)) {
                    if (player instanceof PlayerMultiplexer) {
                        ((PlayerMultiplexer) player).fallback.setSurface(surfaceHolder);
                    } else {
                        player.setSurface(surfaceHolder);
                    }
                }
            }

            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
            }

            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                Player player = WrappedPlayerAdapter.this.player;
                if (!(player instanceof FailoverPlayer)) {
                    if (player instanceof PlayerMultiplexer) {
                        ((PlayerMultiplexer) player).fallback.setSurface(null);
                    } else {
                        player.setSurface(null);
                    }
                }
            }
        };
        // Each mode shows one view with visibility 0 (View.VISIBLE) and sets the others to 8
        // (View.GONE); hideAll hides all three.
        this.controlsListener = new SurfaceModeListener() {
            @Override
            public void showUnicastSurface() {
                MainFragmentGlue host = WrappedPlayerAdapter.this.fragmentHost;
                if (host != null) {
                    TvPlayerFragment tvFragment = host.tvFragment;
                    tvFragment.getTvView().setVisibility(8);
                    tvFragment.getBroadcastSurfaceView().setVisibility(8);
                    // host.fragment is the same object as tvFragment, since MainFragmentGlue
                    // passes one fragment to both fields.
                    host.fragment.getUnicastSurfaceView().setVisibility(0);
                }
            }

            @Override
            public void showBroadcastSurface() {
                MainFragmentGlue host = WrappedPlayerAdapter.this.fragmentHost;
                if (host != null) {
                    TvPlayerFragment tvFragment = host.tvFragment;
                    tvFragment.getTvView().setVisibility(8);
                    tvFragment.getUnicastSurfaceView().setVisibility(8);
                    tvFragment.getBroadcastSurfaceView().setVisibility(0);
                }
            }

            @Override
            public void showTvView() {
                MainFragmentGlue host = WrappedPlayerAdapter.this.fragmentHost;
                if (host != null) {
                    TvPlayerFragment tvFragment = host.tvFragment;
                    tvFragment.getBroadcastSurfaceView().setVisibility(8);
                    tvFragment.getUnicastSurfaceView().setVisibility(8);
                    tvFragment.getTvView().setVisibility(0);
                }
            }

            @Override
            public void hideAll() {
                MainFragmentGlue host = WrappedPlayerAdapter.this.fragmentHost;
                if (host != null) {
                    TvPlayerFragment tvFragment = host.tvFragment;
                    tvFragment.getBroadcastSurfaceView().setVisibility(8);
                    tvFragment.getUnicastSurfaceView().setVisibility(8);
                    tvFragment.getTvView().setVisibility(8);
                }
            }
        };
    }

    @Override
    public long getSupportedActions() {
        // Nothing is offered until isPrepared, which here reads player.isMuted().
        if (!isPrepared()) {
            return 0;
        }
        // Bits: 2 for at least two audio tracks, 4 for any subtitle track, 1 for at least two
        // video tracks. Example: 3 audio, 1 subtitle and 1 video track give 2 + 4 = 6.
        long j = getAudioTracks().size() >= 2 ? 2 : 0;
        if (!getSubtitleTracks().isEmpty()) {
            j += 4;
        }
        if (getVideoTracks().size() >= 2) {
            return j + 1;
        }
        return j;
    }

    @Override
    public void onAttachedToHost(PlaybackGlueHost obj) {
        Player player2 = this.player;
        // The player listener is added before any host-dependent work, so it is registered even
        // when the host is not a MainFragmentGlue.
        player2.addListener(this.playerListener);
        if (player2 instanceof PlayerEventHandler) {
            ((PlayerEventHandler) player2).onEventReceived(this.controlsListener);
        }
        MainFragmentGlue host = obj instanceof MainFragmentGlue ? (MainFragmentGlue) obj : null;
        this.fragmentHost = host;
        if (host != null) {
            TvPlayerFragment tvFragment = host.tvFragment;
            SurfaceHolder.Callback callback = this.surfaceCallback;
            tvFragment.surfaceCallback2 = callback;
            // When surfaceState2 is already 1 at attach time, surfaceCreated is called at once
            // with the broadcast view's holder.
            if (tvFragment.surfaceState2 == 1 && callback != null) {
                callback.surfaceCreated(tvFragment.getBroadcastSurfaceView().getHolder());
            }
        }

        // This is the same MainFragmentGlue, read as its PlaybackFragmentGlue base; the unicast
        // surface callback is installed on the base fragment the same way, keyed on surfaceState.
        PlaybackFragmentGlue glue = this.fragmentHost;
        if (glue != null) {
            BasePlayerFragment basePlayerFragment = glue.fragment;
            SurfaceHolder.Callback callback2 = this.secondarySurfaceCallback;
            basePlayerFragment.surfaceCallback = callback2;
            if (basePlayerFragment.surfaceState == 1 && callback2 != null) {
                callback2.surfaceCreated(basePlayerFragment.getUnicastSurfaceView().getHolder());
            }
        }
        MainFragmentGlue host2 = this.fragmentHost;
        // The TV view is passed only through a MainFragmentGlue host; otherwise the player gets
        // null.
        player2.setTvView(host2 != null ? host2.tvFragment.getTvView() : null);
    }

    @Override
    public void onDetachedFromHost() {
        Player player2 = this.player;
        // The surface-mode listener and player listener are detached before the fragment callbacks
        // are cleared and fragmentHost is nulled, so no player event reaches the handlers during
        // tear-down.
        if (player2 instanceof PlayerEventHandler) {
            ((PlayerEventHandler) player2).onEventReceived(null);
        }
        player2.removeListener(this.playerListener);
        player2.setTvView(null);
        MainFragmentGlue host = this.fragmentHost;
        if (host != null) {
            BasePlayerFragment basePlayerFragment = host.fragment;
            basePlayerFragment.surfaceCallback = null;
            int i = basePlayerFragment.surfaceState;
        }
        MainFragmentGlue host2 = this.fragmentHost;
        if (host2 != null) {
            TvPlayerFragment tvFragment = host2.tvFragment;
            tvFragment.surfaceCallback2 = null;
            int i2 = tvFragment.surfaceState2;
        }
        // Clearing the host last turns the surface-mode handlers into no-ops from here on.
        this.fragmentHost = null;
    }

    @Override
    public void selectTrack(TrackType type, MediaTrack track) {
        this.player.load(type, track);
    }

    @Override
    public void fastForward() {
        // The glue's fast-forward action calls player.reset().
        this.player.reset();
    }

    @Override
    public long getBufferedPosition() {
        return this.player.getBufferedPosition();
    }

    @Override
    public long getCurrentPosition() {
        return this.player.getPosition();
    }

    @Override
    public long getDuration() {
        return this.player.getDuration();
    }

    @Override
    public boolean isPlaying() {
        // isPlaying reads player.isAdPlaying(), while isAdPlaying below reads player.isReady().
        return this.player.isAdPlaying();
    }

    @Override
    public boolean isPrepared() {
        return this.player.isMuted();
    }

    @Override
    public void pause() {
        this.player.pause();
    }

    @Override
    public void play() {
        this.player.play();
    }

    @Override
    public void rewind() {
        // The glue's rewind action calls player.close().
        this.player.close();
    }

    @Override
    public void seekTo(long pos) {
        this.player.seekTo(pos);
    }

    @Override
    public List<MediaTrack> getAudioTracks() {
        // Audio tracks come from player.getQueue(); their count feeds getSupportedActions.
        return this.player.getQueue();
    }

    @Override
    public long getLiveOffset() {
        // ThumbnailSeekDataProvider subtracts the current position from this value when aligning
        // thumbnails.
        return this.player.getLiveTimestamp();
    }

    @Override
    public Stream getStream() {
        return this.player.getStream();
    }

    @Override
    public List<MediaTrack> getSubtitleTracks() {
        return this.player.getSubtitles();
    }

    @Override
    public List<MediaTrack> getVideoTracks() {
        // Video tracks come from player.getPlaylist() and are counted in getSupportedActions.
        return this.player.getPlaylist();
    }

    @Override
    public boolean isAdPlaying() {
        return this.player.isReady();
    }

    @Override
    public boolean isLive() {
        // isLive reads player.isPlaying(); isSeekable below reads player.isPrepared().
        return this.player.isPlaying();
    }

    @Override
    public boolean isSeekable() {
        return this.player.isPrepared();
    }

    public final List<Cue> getCues() {
        // Cues come from player.getAvailableTracks() and are read by
        // PlaybackListener.onCuesChanged.
        return this.player.getAvailableTracks();
    }
}
