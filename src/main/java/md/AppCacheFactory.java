package md;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;

/**
 * The renderers of the preview player (ExoPlayer.Builder.setRenderersFactory in
 * ExoPlayerDefinition).
 */
public final class AppCacheFactory extends DefaultRenderersFactory {
    public AppCacheFactory(Context context) {
        super(context);
    }
}
