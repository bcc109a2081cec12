package media;

import com.google.android.exoplayer2.DefaultLoadControl;

/**
 * The load control of the session player (ExoPlayer.Builder.setLoadControl). It buffers with the
 * DefaultLoadControl defaults; the size it is built with is only kept.
 */
public final class CachedDataSourceFactoryFactory extends DefaultLoadControl {
    public final long maxCacheSize;

    public CachedDataSourceFactoryFactory(long maxCacheSize) {
        super();
        this.maxCacheSize = maxCacheSize;
    }
}
