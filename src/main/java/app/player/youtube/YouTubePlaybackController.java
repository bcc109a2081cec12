/*
 * Adapts a YouTube IFrame player hosted in a YouTubePlayerView to Leanback's PlayerAdapter, so a
 * playback glue can drive it. The constructor initializes the view by hand. Once the player is
 * ready, it attaches the inner state listener and loads any video id set earlier. The listener
 * caches the player's state, position, duration and loaded fraction, and turns each player event
 * into the matching Callback calls. The adapter getters read that cache and convert seconds to
 * milliseconds. Seeks move the cached position at once and ignore the player's position ticks
 * until playback reaches PLAYING.
 */
package app.player.youtube;

import androidx.leanback.widget.PlaybackControlsRow;
import androidx.leanback.widget.PlaybackTransportRowPresenter;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;


import java.util.concurrent.TimeUnit;
import androidx.leanback.media.PlaybackGlueHost;
import androidx.leanback.media.PlaybackBaseControlGlue;
import androidx.leanback.media.PlayerAdapter;

public final class YouTubePlaybackController extends PlayerAdapter {

    /**
     * Video requested through loadVideo. It is kept so the ready callback can load it when
     * loadVideo ran before the player existed; null means nothing should play.
     */
    public String videoId;

    /**
     * A single listener instance, so it can be removed from an old player before it is added to a
     * new one.
     */
    public final YouTubeStateListener stateListener = new YouTubeStateListener();

    /**
     * Null until the view delivers a player, so every control method checks it and does nothing
     * before then.
     */
    public com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer player;

    public final class YouTubeStateListener implements com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener {

        /**
         * Last state stored by onStateChange; isPlaying and isPrepared test its ordinal.
         */
        public com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState state = com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState.UNKNOWN;

        /**
         * Times are kept in seconds as the player reports them; the adapter getters convert them
         * to milliseconds.
         */
        public float currentSecond;

        public float duration;

        /**
         * Share of the video loaded so far; getBufferedPosition multiplies it by duration.
         */
        public float loadedFraction;

        /**
         * Set by every seek and cleared only when the state becomes PLAYING. While it is set,
         * onCurrentSecond drops player ticks, so an older position cannot overwrite the seek
         * target.
         */
        public boolean seeking;

        @Override
        public final void onReady(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer) {
            YouTubePlaybackController youTubePlaybackController = YouTubePlaybackController.this;
            // State is not changed here. The callback is only asked to re-read isPlaying and
            // isPrepared, whose answers still come from the last onStateChange.
            PlayerAdapter.Callback callback = youTubePlaybackController.getCallback();
            if (callback != null) {
                callback.onPlayStateChanged(YouTubePlaybackController.this);
            }
            PlayerAdapter.Callback callback2 = youTubePlaybackController.getCallback();
            if (callback2 != null) {
                callback2.onPreparedStateChanged(YouTubePlaybackController.this);
            }
        }

        @Override
        public final void onCurrentSecond(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer, float f) {
            if (!this.seeking) {
                setCurrentSecond(f);
            }
        }

        @Override
        public final void onError(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer, com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError playerError) {
            YouTubePlaybackController youTubePlaybackController = YouTubePlaybackController.this;
            PlayerAdapter.Callback callback = youTubePlaybackController.getCallback();
            if (callback != null) {
                // The enum ordinal becomes the Leanback error code and the enum name becomes the
                // message.
                int ordinal = playerError.ordinal();
                String name = playerError.name();
                callback.onError(youTubePlaybackController, ordinal, name);
            }
        }

        @Override
        public final void onVideoLoadedFraction(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer, float f) {
            // Stored before notifying, so getBufferedPosition already sees the new fraction when
            // the callback reads it.
            this.loadedFraction = f;
            YouTubePlaybackController youTubePlaybackController = YouTubePlaybackController.this;
            PlayerAdapter.Callback callback = youTubePlaybackController.getCallback();
            if (callback != null) {
                callback.onBufferedPositionChanged(youTubePlaybackController);
            }
        }

        @Override
        public final void onPlaybackQualityChange(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer, com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality playbackQuality) {
        }

        @Override
        public final void onPlaybackRateChange(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer, com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate playbackRate) {
        }

        @Override
        public final void onApiChange(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer) {
        }

        @Override
        public final void onStateChange(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer, com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState playerState) {
            // State is stored first, so isPlaying and isPrepared give the new answer to every
            // callback below.
            this.state = playerState;
            YouTubePlaybackController youTubePlaybackController = YouTubePlaybackController.this;
            PlayerAdapter.Callback callback = youTubePlaybackController.getCallback();
            if (callback != null) {
                callback.onPlayStateChanged(YouTubePlaybackController.this);
            }
            PlayerAdapter.Callback callback2 = youTubePlaybackController.getCallback();
            if (callback2 != null) {
                callback2.onPreparedStateChanged(YouTubePlaybackController.this);
            }
            // Buffering is reported on only for ordinal 5 and off for every other state. This also
            // clears the buffering flag that loadVideo or the ready callback raised.
            if (playerState.ordinal() != 5) {
                PlayerAdapter.Callback callback3 = youTubePlaybackController.getCallback();
                if (callback3 != null) {
                    callback3.onBufferingStateChanged(YouTubePlaybackController.this, false);
                }
            } else {
                PlayerAdapter.Callback callback4 = youTubePlaybackController.getCallback();
                if (callback4 != null) {
                    callback4.onBufferingStateChanged(YouTubePlaybackController.this, true);
                }
            }
            // Reaching PLAYING ends a seek, so onCurrentSecond updates the position again.
            if (playerState == com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState.PLAYING) {
                this.seeking = false;
            }
            // Completion is reported after the play, prepared and buffering notifications for the
            // same event.
            if (playerState == com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState.ENDED) {
                PlayerAdapter.Callback callback5 = youTubePlaybackController.getCallback();
                if (callback5 != null) {
                    callback5.onPlayCompleted(YouTubePlaybackController.this);
                }
            }
        }

        @Override
        public final void onVideoDuration(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer, float f) {
            // Also feeds getBufferedPosition, which scales loadedFraction by this value.
            this.duration = f;
            PlayerAdapter.Callback callback = YouTubePlaybackController.this.getCallback();
            if (callback != null) {
                callback.onDurationChanged(YouTubePlaybackController.this);
            }
        }

        @Override
        public final void onVideoId(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer, String str) {
        }

        /**
         * Shared by player ticks and seeks; each call notifies the position and then the duration.
         */
        public final void setCurrentSecond(float f) {
            this.currentSecond = f;
            YouTubePlaybackController youTubePlaybackController = YouTubePlaybackController.this;
            PlayerAdapter.Callback callback = youTubePlaybackController.getCallback();
            if (callback != null) {
                callback.onCurrentPositionChanged(YouTubePlaybackController.this);
            }
            PlayerAdapter.Callback callback2 = youTubePlaybackController.getCallback();
            if (callback2 != null) {
                callback2.onDurationChanged(YouTubePlaybackController.this);
            }
        }
    }

    public YouTubePlaybackController(final YouTubePlayerView youTubePlayerView) {
        // The view's initialize call needs a listener, and this one adds nothing. The listener
        // that does the work is attached in the ready callback below.
        final DefaultPlaybackListener defaultAbstractYouTubePlayerListener = new DefaultPlaybackListener();
        com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions.Builder optionsBuilder = new com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions.Builder();
        // Passes 0 for the IFrame controls parameter.
        optionsBuilder.controls(0);
        final com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions options = optionsBuilder.build();
        // Manual initialization is allowed only when the view's automatic initialization is off.
        // The view must be set up that way before this constructor runs, or construction throws
        // IllegalStateException.
        if (youTubePlayerView.getEnableAutomaticInitialization()) {
            throw new IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set \'enableAutomaticInitialization\' to false");
        } else {
            youTubePlayerView.initialize(defaultAbstractYouTubePlayerListener, true, options);
            final com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback listener = new com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback() {

                @Override
                public final void onYouTubePlayer(com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer) {
                    YouTubePlaybackController youTubePlaybackController = YouTubePlaybackController.this;
                    com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer2 = youTubePlaybackController.player;
                    // Detaching from a previous player keeps stateListener from being registered
                    // on two players at once.
                    if (youTubePlayer2 != null) {
                        youTubePlayer2.removeListener(youTubePlaybackController.stateListener);
                    }
                    youTubePlaybackController.player = youTubePlayer;
                    youTubePlayer.addListener(youTubePlaybackController.stateListener);
                    String str = youTubePlaybackController.videoId;
                    if (str != null) {
                        // A video requested before the player was ready starts here from second 0.
                        // Buffering is reported on until the next onStateChange.
                        youTubePlayer.loadVideo(str, 0.0f);
                        PlayerAdapter.Callback callback = youTubePlaybackController.getCallback();
                        if (callback != null) {
                            callback.onBufferingStateChanged(YouTubePlaybackController.this, true);
                        }
                    }
                }
            };
            youTubePlayerView.getYouTubePlayerWhenReady(listener);
        }
    }

    @Override
    public final long getBufferedPosition() {
        // Example: a loaded fraction of 0.4 of a 120-second video gives 48 seconds, returned as
        // 48000 ms. Returns -1 while the player is not prepared.
        return isPrepared() ? TimeUnit.SECONDS.toMillis(kotlin.math.MathKt.roundToLong(this.stateListener.loadedFraction * this.stateListener.duration)) : -1;
    }

    @Override
    public final long getSupportedActions() {
        // No actions are advertised until the player is prepared.
        return isPrepared() ? 64 : 0;
    }

    @Override
    public final long getCurrentPosition() {
        // Rounds to the nearest whole second before converting, so 12.6 seconds returns 13000.
        return isPrepared() ? TimeUnit.SECONDS.toMillis(kotlin.math.MathKt.roundToLong(this.stateListener.currentSecond)) : -1;
    }

    @Override
    public final long getDuration() {
        return isPrepared() ? TimeUnit.SECONDS.toMillis(kotlin.math.MathKt.roundToLong(this.stateListener.duration)) : -1;
    }

    @Override
    public final boolean isPlaying() {
        int ordinal = this.stateListener.state.ordinal();
        // These ordinals are a subset of those isPrepared accepts, so a playing adapter always
        // counts as prepared.
        return ordinal == 3 || ordinal == 5;
    }

    @Override
    public final boolean isPrepared() {
        int ordinal = this.stateListener.state.ordinal();
        return ordinal == 2 || ordinal == 3 || ordinal == 4 || ordinal == 5;
    }

    /**
     * May be called before the player exists; the id is kept and the ready callback loads it.
     */
    public final void loadVideo(String str) {
        this.videoId = str;
        // Null pauses playback instead of unloading. With videoId null, a later ready callback
        // loads nothing.
        if (str != null) {
            com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer = this.player;
            if (youTubePlayer != null) {
                youTubePlayer.loadVideo(str, 0.0f);
            }
            PlayerAdapter.Callback callback = this.getCallback();
            if (callback != null) {
                // Buffering is reported on even when no player exists yet; the next onStateChange
                // sets it again.
                callback.onBufferingStateChanged(YouTubePlaybackController.this, true);
            }
        } else {
            com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer2 = this.player;
            if (youTubePlayer2 != null) {
                youTubePlayer2.pause();
            }
        }
    }

    @Override
    public final void pause() {
        com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer = this.player;
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
    }

    @Override
    public final void play() {
        com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer = this.player;
        if (youTubePlayer != null) {
            youTubePlayer.play();
        }
    }

    @Override
    public final void rewind() {
        YouTubeStateListener listener = this.stateListener;
        // Steps back 10 seconds with a floor of 0, so from 7.0 the target is 0.0.
        float max = Math.max(0.0f, listener.currentSecond - ((float) 10));
        com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer = this.player;
        if (youTubePlayer != null) {
            youTubePlayer.seekTo(max);
        }
        // The cached position moves to the target without waiting for the player. Raising seeking
        // afterwards makes onCurrentSecond drop ticks until PLAYING.
        listener.setCurrentSecond(max);
        listener.seeking = true;
    }

    @Override
    public final void fastForward() {
        YouTubeStateListener listener = this.stateListener;
        // Steps forward 10 seconds, capped at the cached duration, so at 115.0 of 120.0 the target
        // is 120.0.
        float min = Math.min(listener.currentSecond + ((float) 10), listener.duration);
        com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer = this.player;
        if (youTubePlayer != null) {
            youTubePlayer.seekTo(min);
        }
        listener.setCurrentSecond(min);
        listener.seeking = true;
    }

    @Override
    public final void seekTo(long j) {
        // toSeconds truncates, so 90500 ms seeks to 90.0 seconds, not 90.5.
        float seconds = (float) TimeUnit.MILLISECONDS.toSeconds(j);
        com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer = this.player;
        if (youTubePlayer != null) {
            youTubePlayer.seekTo(seconds);
        }
        // Same immediate position update and seek flag as rewind and fastForward.
        this.stateListener.setCurrentSecond(seconds);
        this.stateListener.seeking = true;
    }
}
