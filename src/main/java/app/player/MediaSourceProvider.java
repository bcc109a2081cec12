package app.player;

import androidx.annotation.NonNull;

/**
 * Single abstract method, so a lambda can implement it.
 */
public interface MediaSourceProvider {
    public com.google.android.exoplayer2.source.MediaSource createMediaSource(@NonNull com.google.android.exoplayer2.MediaItem mediaItem);

    /**
     * The ads loader that plays the ads of the item, or null when the item has none.
     */
    public com.google.android.exoplayer2.ext.ima.ImaAdsLoader getAdsLoader(@NonNull com.google.android.exoplayer2.MediaItem mediaItem);
}
