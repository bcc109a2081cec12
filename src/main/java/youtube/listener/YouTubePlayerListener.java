/*
 * Callback contract for YouTube player events. Each of the ten methods receives the player plus at
 * most one event value, such as a state, error, quality, rate, time, loaded fraction or video id,
 * and AbstractYouTubePlayerListener supplies empty defaults for all of them.
 */
package youtube.listener;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public interface YouTubePlayerListener {
    void onApiChange(YouTubePlayer youTubePlayer);

    /**
     * The position is a float, so fractional values can be reported.
     */
    void onCurrentSecond(YouTubePlayer youTubePlayer, float second);

    void onError(YouTubePlayer youTubePlayer, PlayerError playerError);

    void onPlaybackQualityChange(YouTubePlayer youTubePlayer, PlaybackQuality playbackQuality);

    void onPlaybackRateChange(YouTubePlayer youTubePlayer, PlaybackRate playbackRate);

    /**
     * Carries only the player, like onApiChange.
     */
    void onReady(YouTubePlayer youTubePlayer);

    void onStateChange(YouTubePlayer youTubePlayer, PlayerState playerState);

    void onVideoDuration(YouTubePlayer youTubePlayer, float duration);

    void onVideoId(YouTubePlayer youTubePlayer, String videoId);

    void onVideoLoadedFraction(YouTubePlayer youTubePlayer, float loadedFraction);
}
