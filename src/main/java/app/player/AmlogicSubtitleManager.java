/*
 * Wraps the Amlogic SubtitleManager for one MediaPlayer and lets callers switch subtitles on or
 * off. Factory.create builds one only when the lazily evaluated AmlogicCheck passes.
 */
package app.player;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.droidlogic.app.SubtitleManager;

public final class AmlogicSubtitleManager extends SubtitleManager {
    /**
     * Runs on the first Factory.create call and is then cached in this static field.
     */
    public static final kotlin.Lazy amlogicLazy = kotlin.LazyKt.lazy(AmlogicCheck.INSTANCE);
    public boolean enabled;

    /**
     * Every call closes the current subtitle session first, so enabling twice closes and restarts
     * it; enabling then starts and opens index 0. Failures are printed and swallowed, and enabled
     * keeps the requested value even when they occur.
     */
    public final void setEnabled(boolean value) {
        this.enabled = value;
        try {
            this.close();
            if (this.enabled) {
                this.start();
                this.openIdx(0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public AmlogicSubtitleManager(@NonNull MediaPlayer mediaPlayer) {
        super(mediaPlayer);
    }


    public static final class Factory {
        // Only created on the Amlogic device, null everywhere else
        @Nullable
        public static AmlogicSubtitleManager create(@NonNull MediaPlayer mediaPlayer) {
            return ((Boolean) amlogicLazy.getValue()).booleanValue() ? new AmlogicSubtitleManager(mediaPlayer) : null;
        }
    }
}
