/*
 * Listens to a YouTube player and keeps the latest values it reports: whether it is playing, the
 * last video id, the current playback second and the last HTML5 player error. Callers read the
 * public fields; each callback only overwrites its own field.
 */
package app.youtube.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import se.i_2;

public final class YouTubePlayerTracker extends com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener {
    public boolean isReady;
    public boolean isPlaying;
    public PlayerError playerType;
    public String videoId;
    public float currentTime;

    @Override
    public final void onStateChange(YouTubePlayer youTubePlayer, PlayerState state) {
        i_2.f(youTubePlayer, "youTubePlayer");
        // ordinal 3 starts playback, ordinals 2 and 4 stop it
        switch (state.ordinal()) {
            default: {
                // Any other state leaves isPlaying as it was.
                break;
            }
            case 2:
            case 4: {
                this.isPlaying = false;
                break;
            }
            case 3: {
                this.isPlaying = true;
            }
        }
    }

    @Override
    public final void onVideoId(YouTubePlayer youTubePlayer, String videoId) {
        i_2.f(youTubePlayer, "youTubePlayer");
        this.videoId = videoId;
    }

    @Override
    public final void onCurrentSecond(YouTubePlayer youTubePlayer, float time) {
        i_2.f(youTubePlayer, "youTubePlayer");
        // Overwritten on each callback, so it holds the most recently reported second.
        this.currentTime = time;
    }

    @Override
    public final void onError(YouTubePlayer youTubePlayer, PlayerError playerError) {
        i_2.f(youTubePlayer, "youTubePlayer");
        // Only HTML_5_PLAYER errors are kept; other errors leave playerType unchanged.
        if (playerError == PlayerError.HTML_5_PLAYER) {
            this.playerType = playerError;
        }
    }
}
