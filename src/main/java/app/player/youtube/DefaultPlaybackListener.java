/*
 * Empty subclass of AbstractYouTubePlayerListener that adds no callbacks of its own.
 */
package app.player.youtube;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

public final class DefaultPlaybackListener extends AbstractYouTubePlayerListener {
}
