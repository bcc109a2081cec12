package app.player;

import androidx.annotation.NonNull;

/**
 * Single abstract method, so a lambda can implement it.
 */
public interface MediaSourceProvider {
    public s4.c_2 createMediaSource(@NonNull com.google.android.exoplayer2.q_2 mediaItem);
}
