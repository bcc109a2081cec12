package youtube.listener;

import player.YouTubePlayer;

public interface YouTubePlayerInitListener {
    void onInstanceReady(YouTubePlayer youTubePlayer);
}
