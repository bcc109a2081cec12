package app.tv.ui;

import android.graphics.drawable.Drawable;

import app.player.youtube.StreamItemPriority;
import eu.obvano.tv.fragments.PlaybackFragment;

public final class PlaybackBackdropCallback implements u3.a_2 {
    public final PlaybackFragment fragment;

    public PlaybackBackdropCallback(PlaybackFragment playbackFragment) {
        this.fragment = playbackFragment;
    }

    @Override
    public final void f(Drawable drawable) {
        // Stores the loaded backdrop on the playback adapter; with no row, the drawable is only
        // stored and nothing is redrawn.
        StreamItemPriority streamItemPriority = this.fragment.playbackAdapter;
        streamItemPriority.backdrop = drawable;
        e1.d row = streamItemPriority.row;
        if (row != null) {
            row.c();
        }
    }

    /**
     * Other load callbacks leave the current backdrop unchanged.
     */
    @Override
    public final void h(Drawable drawable) {
    }

    @Override
    public final void j(Drawable drawable) {
    }
}
