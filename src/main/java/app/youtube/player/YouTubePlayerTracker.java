package app.youtube.player;

import qc.c_2;
import qc.d;
import qc.e_2;

import se.i_2;

/**
 * Holds the last values reported through the listener callbacks. Each field is overwritten on
 * every callback.
 */
public final class YouTubePlayerTracker extends rc.a_2 {
    public boolean isReady;
    public boolean isPlaying;
    public c_2 playerType;
    public String videoId;
    public float currentTime;

    @Override
    public final void a(e_2 youTubePlayer, d state) {
        i_2.f(youTubePlayer, "youTubePlayer");
        // ordinal 3 starts playback, ordinals 2 and 4 stop it
        switch (state.ordinal()) {
            // All other states leave isPlaying as it was.
            default: {
                break;
            }
            case 2:
            case 4: {
                this.isPlaying = false;
                break;
            }
            case 3: {
                this.isPlaying = true;
            }
        }
    }

    @Override
    public final void b(e_2 youTubePlayer, String videoId) {
        i_2.f(youTubePlayer, "youTubePlayer");
        this.videoId = videoId;
    }

    @Override
    public final void c(e_2 youTubePlayer, float time) {
        i_2.f(youTubePlayer, "youTubePlayer");
        this.currentTime = time;
    }

    @Override
    public final void g(e_2 youTubePlayer, c_2 playerError) {
        i_2.f(youTubePlayer, "youTubePlayer");
        // Every other error is ignored, so playerType stays null until HTML_5_PLAYER is reported.
        if (playerError == c_2.HTML_5_PLAYER) {
            this.playerType = playerError;
        }
    }
}
