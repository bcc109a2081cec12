/*
 * Turns BasePlayerAdapter.Listener events into changes to the playback UI. Most handlers fetch the
 * controls glue's current host and act only when it is a PlaybackFragmentGlue. They then work on
 * that host's BasePlayerFragment: feeding cues to the subtitle view, signalling readiness and
 * hiding the shutter. onPlaybackEnded and onPlayPauseToggled act on the PlaybackControlsGlue
 * itself, refreshing its actions and seek state.
 */
package app.player.youtube;

import android.view.View;

import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.text.Cue;

import java.util.List;

import app.tv.PlayerControls;
import androidx.leanback.media.PlaybackGlueHost;

public final class PlaybackListener implements BasePlayerAdapter.Listener {
    /**
     * The host is read from this glue on every event rather than cached, so each handler sees
     * whatever host is attached at that moment.
     */
    public final PlaybackControlsGlue<BasePlayerAdapter<?>> listenerHost;

    public PlaybackListener(PlaybackControlsGlue<BasePlayerAdapter<?>> listenerHost3) {
        this.listenerHost = listenerHost3;
    }

    @Override
    public void onCuesChanged(WrappedPlayerAdapter wrappedPlayerAdapter) {
        // Cues come from WrappedPlayerAdapter.getCues; with any host other than a
        // PlaybackFragmentGlue, including null, they are dropped.
        List<Cue> cues = wrappedPlayerAdapter.getCues();
        PlaybackControlsGlue<BasePlayerAdapter<?>> controlsGlue = this.listenerHost;
        PlaybackGlueHost host = controlsGlue.getHost();
        PlaybackFragmentGlue glue = host instanceof PlaybackFragmentGlue ? (PlaybackFragmentGlue) host : null;
        if (glue != null) {
            SubtitleView subtitleView = glue.fragment.getSubtitleView();
            subtitleView.setCues(cues);
        }
    }

    @Override
    public void onStreamReady(WrappedPlayerAdapter wrappedPlayerAdapter) {
        PlaybackGlueHost host = this.listenerHost.getHost();
        PlaybackFragmentGlue glue = host instanceof PlaybackFragmentGlue ? (PlaybackFragmentGlue) host : null;
        if (glue != null) {
            glue.fragment.onStreamReady();
        }
    }

    @Override
    public void onFirstFrameRendered(WrappedPlayerAdapter wrappedPlayerAdapter) {
        PlaybackGlueHost host = this.listenerHost.getHost();
        PlaybackFragmentGlue glue = host instanceof PlaybackFragmentGlue ? (PlaybackFragmentGlue) host : null;
        if (glue != null) {
            View view = glue.fragment.getShutterView();
            // 8 is View.GONE, so the shutter leaves the layout once this event arrives; on the
            // adapter side it fires on seek events of a live player.
            view.setVisibility(8);
        }
    }

    @Override
    public void onBufferingStarted(WrappedPlayerAdapter wrappedPlayerAdapter) {
        PlaybackGlueHost host = this.listenerHost.getHost();
        PlaybackFragmentGlue glue = host instanceof PlaybackFragmentGlue ? (PlaybackFragmentGlue) host : null;
        if (glue != null) {
            glue.fragment.onPlayerReady();
        }
    }

    @Override
    public void onPlaybackEnded(WrappedPlayerAdapter wrappedPlayerAdapter) {
        this.listenerHost.updateSecondaryActions();
    }

    @Override
    public void onPlayPauseToggled(WrappedPlayerAdapter adapter) {
        PlaybackControlsGlue<BasePlayerAdapter<?>> controlsGlue = this.listenerHost;
        // For WrappedPlayerAdapter, isAdPlaying reports player.isReady(), and that value alone
        // picks which branch below runs.
        boolean playing = ((BasePlayerAdapter<?>) controlsGlue.getPlayerAdapter()).isAdPlaying();
        PlaybackFragmentGlue glue = null;
        PlaybackFragmentGlue glue2 = null;
        // False case: seeking follows computePlaybackActive, the fragment gets
        // updateControls(true) and the overlay presenter, if set, gets onPause; the early return
        // keeps the other branch from running.
        if (!playing) {
            controlsGlue.setSeekEnabled(controlsGlue.computePlaybackActive());
            controlsGlue.updatePrimaryActions();
            PlaybackGlueHost host = controlsGlue.getHost();
            PlaybackFragmentGlue hostGlue = host instanceof PlaybackFragmentGlue ? (PlaybackFragmentGlue) host : null;
            if (hostGlue != null) {
                hostGlue.fragment.updateControls(true);
            }
            PlaybackGlueHost host2 = controlsGlue.getHost();
            if (host2 instanceof PlaybackFragmentGlue) {
                glue = (PlaybackFragmentGlue) host2;
            }
            if (glue != null) {
                PlayerControls playerControls = glue.fragment.overlayPresenter;
                if (playerControls != null) {
                    playerControls.onPause();
                }
            }
            return;
        }
        // True case: seeking is turned off and the overlay hidden before the fragment gets
        // updateControls(false) and the presenter, if set, gets onSeekForward.
        controlsGlue.setSeekEnabled(false);
        controlsGlue.updatePrimaryActions();
        controlsGlue.getHost().hideControlsOverlay(true);
        PlaybackGlueHost host3 = controlsGlue.getHost();
        PlaybackFragmentGlue hostGlue2 = host3 instanceof PlaybackFragmentGlue ? (PlaybackFragmentGlue) host3 : null;
        if (hostGlue2 != null) {
            hostGlue2.fragment.updateControls(false);
        }
        PlaybackGlueHost host4 = controlsGlue.getHost();
        if (host4 instanceof PlaybackFragmentGlue) {
            glue2 = (PlaybackFragmentGlue) host4;
        }
        if (glue2 != null) {
            PlayerControls playerControls2 = glue2.fragment.overlayPresenter;
            if (playerControls2 != null) {
                playerControls2.onSeekForward();
            }
        }
    }
}
