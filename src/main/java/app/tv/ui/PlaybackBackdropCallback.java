/*
 * Coil target that puts a loaded image into a PlaybackFragment's playback adapter as its icon and
 * asks the playback row to redraw.
 */
package app.tv.ui;

import android.graphics.drawable.Drawable;

import app.player.youtube.StreamItemPriority;
import eu.obvano.tv.fragments.PlaybackFragment;
import androidx.leanback.media.PlaybackGlueHost;

public final class PlaybackBackdropCallback implements coil.target.Target {
    public final PlaybackFragment fragment;

    public PlaybackBackdropCallback(PlaybackFragment playbackFragment) {
        this.fragment = playbackFragment;
    }

    @Override
    public final void onSuccess(Drawable drawable) {
        StreamItemPriority streamItemPriority = this.fragment.playbackAdapter;
        streamItemPriority.setIconDrawable(drawable);
        PlaybackGlueHost row = streamItemPriority.getHost();
        // The host is null while the adapter is not attached, and then the drawable is stored
        // without any redraw being requested.
        if (row != null) {
            row.notifyPlaybackRowChanged();
        }
    }

    @Override
    public final void onStart(Drawable drawable) {
    }

    /**
     * Placeholder and error drawables are ignored, so a failed load leaves the current icon
     * unchanged.
     */
    @Override
    public final void onError(Drawable drawable) {
    }
}
