/*
 * Callback interface that receives the YouTubePlayer once an instance is ready to use.
 */
package youtube.listener;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public interface YouTubePlayerInitListener {
    void onInstanceReady(YouTubePlayer youTubePlayer);
}
