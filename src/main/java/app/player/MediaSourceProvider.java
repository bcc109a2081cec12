package app.player;

import androidx.annotation.NonNull;

/**
 * Single abstract method, so a lambda can implement it.
 */
public interface MediaSourceProvider {
    public com.google.android.exoplayer2.source.MediaSource createMediaSource(@NonNull com.google.android.exoplayer2.MediaItem mediaItem);
}
