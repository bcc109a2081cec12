/*
 * Abstract Leanback PlayerAdapter that adds track lists, a live offset, ad, live and seekable
 * flags and track selection to the usual transport calls. It also defines a Listener through which
 * the concrete adapter reports UI-relevant events, passing itself. The constructor stores its
 * kotlin.Unit argument in wrapped through an unchecked cast to P.
 */
package app.player.youtube;

import eu.obvano.data.model.Stream;

import java.util.List;

import app.player.MediaTrack;

import eu.obvano.data.model.TrackType;
import androidx.leanback.media.PlayerAdapter;

public abstract class BasePlayerAdapter<P> extends PlayerAdapter {
    public Listener listener;
    public final P wrapped;

    public BasePlayerAdapter(kotlin.Unit wrapped) {
        this.wrapped = (P) wrapped;
    }

    public abstract List<MediaTrack> getAudioTracks();

    public abstract long getLiveOffset();

    /**
     * The base default reports no stream; WrappedPlayerAdapter overrides it with the player's
     * stream.
     */
    public Stream getStream() {
        return null;
    }

    public abstract List<MediaTrack> getSubtitleTracks();

    public abstract List<MediaTrack> getVideoTracks();

    public abstract boolean isAdPlaying();

    public abstract boolean isLive();

    public abstract boolean isSeekable();

    public abstract void selectTrack(TrackType type, MediaTrack track);

    /**
     * Each callback receives the WrappedPlayerAdapter that raised it; PlaybackListener implements
     * all of them.
     */
    public interface Listener {
        void onCuesChanged(WrappedPlayerAdapter wrappedPlayerAdapter);

        void onStreamReady(WrappedPlayerAdapter wrappedPlayerAdapter);

        void onFirstFrameRendered(WrappedPlayerAdapter wrappedPlayerAdapter);

        void onBufferingStarted(WrappedPlayerAdapter wrappedPlayerAdapter);

        void onPlaybackEnded(WrappedPlayerAdapter wrappedPlayerAdapter);

        void onPlayPauseToggled(WrappedPlayerAdapter wrappedPlayerAdapter);
    }
}
