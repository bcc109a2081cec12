package app.player.youtube;

import androidx.leanback.app.k_2$b;
import androidx.leanback.widget.f1_2;
import androidx.leanback.widget.j1_2;
import androidx.leanback.widget.j1_2$d$a;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import e1.a_2$a;

import java.util.concurrent.TimeUnit;

/**
 * Adapts the YouTube player to this playback interface; positions and durations are reported in
 * milliseconds.
 */
public final class YouTubePlaybackController extends e1.f_2 {

    public String videoId;

    public final YouTubeStateListener stateListener = new YouTubeStateListener();

    public qc.e_2 player;

    public final class YouTubeStateListener implements rc.c_2 {

        public qc.d state = qc.d.UNKNOWN;

        public float currentSecond;

        public float duration;

        public float loadedFraction;

        public boolean seeking;

        @Override
        public final void j(qc.e_2 youTubePlayer) {
            YouTubePlaybackController youTubePlaybackController = YouTubePlaybackController.this;
            e1.f_2.a_2 callback = youTubePlaybackController.a;
            if (callback != null) {
                ((a_2$a) callback).this$0.i();
            }
            e1.f_2.a_2 callback2 = youTubePlaybackController.a;
            if (callback2 != null) {
                ((a_2$a) callback2).this$0.h();
            }
        }

        @Override
        public final void c(qc.e_2 youTubePlayer, float f) {
            // While a seek started here is pending, time reports from the player are ignored so a
            // stale position does not overwrite the seek target. The flag clears on PLAYING.
            if (!this.seeking) {
                setCurrentSecond(f);
            }
        }

        @Override
        public final void g(qc.e_2 youTubePlayer, qc.c_2 playerError) {
            YouTubePlaybackController youTubePlaybackController = YouTubePlaybackController.this;
            e1.f_2.a_2 callback = youTubePlaybackController.a;
            if (callback != null) {
                // The error ordinal and name are stored on the owner before the player callback is
                // told, so both carry the same values.
                int ordinal = playerError.ordinal();
                String name = playerError.name();
                e1.a_2 owner = ((a_2$a) callback).this$0;
                owner.o = true;
                owner.p = ordinal;
                owner.q = name;
                e1.d.b_2 playerCallback = owner.k;
                if (playerCallback != null) {
                    ((k_2$b) playerCallback).this$0.c.R0(ordinal, name);
                }
            }
        }

        @Override
        public final void i(qc.e_2 youTubePlayer, float f) {
            this.loadedFraction = f;
            YouTubePlaybackController youTubePlaybackController = YouTubePlaybackController.this;
            e1.f_2.a_2 callback = youTubePlaybackController.a;
            if (callback != null) {
                e1.a_2 owner = ((a_2$a) callback).this$0;
                f1_2 row = owner.e;
                if (row != null) {
                    long bufferedPosition = owner.d.b();
                    // Listeners are notified only when the buffered position actually changes.
                    if (row.j != bufferedPosition) {
                        row.j = bufferedPosition;
                        f1_2.e_2 rowListener = row.k;
                        if (rowListener != null) {
                            j1_2.d rowView = ((j1_2$d$a) rowListener).this$1;
                            // The ratio of bufferedPosition to rowView.y is scaled to the int
                            // range, e.g. 30000 over 60000 gives about 1073741823.
                            double progress = (double) bufferedPosition / rowView.y * 2.147483647E09;
                            rowView.w.setSecondaryProgress((int) progress);
                        }
                    }
                }
            }
        }

        @Override
        public final void d(qc.e_2 youTubePlayer, qc.a_2 playbackQuality) {
        }

        @Override
        public final void f(qc.e_2 youTubePlayer, qc.b_2 playbackRate) {
        }

        @Override
        public final void h(qc.e_2 youTubePlayer) {
        }

        @Override
        public final void a(qc.e_2 youTubePlayer, qc.d playerState) {
            this.state = playerState;
            YouTubePlaybackController youTubePlaybackController = YouTubePlaybackController.this;
            e1.f_2.a_2 callback = youTubePlaybackController.a;
            if (callback != null) {
                ((a_2$a) callback).this$0.i();
            }
            e1.f_2.a_2 callback2 = youTubePlaybackController.a;
            if (callback2 != null) {
                ((a_2$a) callback2).this$0.h();
            }
            // Checked by ordinal, so reordering the state enum changes which state passes true.
            if (playerState.ordinal() != 5) {
                e1.f_2.a_2 callback3 = youTubePlaybackController.a;
                if (callback3 != null) {
                    callback3.a(false);
                }
            } else {
                e1.f_2.a_2 callback4 = youTubePlaybackController.a;
                if (callback4 != null) {
                    callback4.a(true);
                }
            }
            // Resuming playback ends the seek, so time reports are accepted again.
            if (playerState == qc.d.PLAYING) {
                this.seeking = false;
            }
            if (playerState == qc.d.ENDED) {
                e1.f_2.a_2 callback5 = youTubePlaybackController.a;
                if (callback5 != null) {
                    ((a_2$a) callback5).this$0.g();
                }
            }
        }

        @Override
        public final void e(qc.e_2 youTubePlayer, float f) {
            // Stored before notifying so the callback reads the new duration.
            this.duration = f;
            e1.f_2.a_2 callback = YouTubePlaybackController.this.a;
            if (callback != null) {
                ((a_2$a) callback).this$0.j();
            }
        }

        @Override
        public final void b(qc.e_2 youTubePlayer, String str) {
        }

        public final void setCurrentSecond(float f) {
            // Stored before notifying so the callbacks read the new position.
            this.currentSecond = f;
            YouTubePlaybackController youTubePlaybackController = YouTubePlaybackController.this;
            e1.f_2.a_2 callback = youTubePlaybackController.a;
            if (callback != null) {
                ((a_2$a) callback).this$0.k();
            }
            e1.f_2.a_2 callback2 = youTubePlaybackController.a;
            if (callback2 != null) {
                ((a_2$a) callback2).this$0.j();
            }
        }
    }

    public YouTubePlaybackController(final YouTubePlayerView youTubePlayerView) {
        final DefaultPlaybackListener defaultAbstractYouTubePlayerListener = new DefaultPlaybackListener();
        sc.a_2.a_3 optionsBuilder = new sc.a_2.a_3();
        // Turns off YouTube's own on-screen controls (controls=0).
        optionsBuilder.a(0, "controls");
        final sc.a_2 options = new sc.a_2(optionsBuilder.a);
        // The view must not initialize automatically, since it is initialized here with these
        // options.
        if (youTubePlayerView.c) {
            throw new IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set \'enableAutomaticInitialization\' to false");
        } else {
            youTubePlayerView.a.f(defaultAbstractYouTubePlayerListener, true, options);
            final rc.b_2 listener = new rc.b_2() {

                @Override
                public final void a(qc.e_2 youTubePlayer) {
                    YouTubePlaybackController youTubePlaybackController = YouTubePlaybackController.this;
                    qc.e_2 youTubePlayer2 = youTubePlaybackController.player;
                    if (youTubePlayer2 != null) {
                        // The listener is detached from any previous player first so its events
                        // are not delivered twice.
                        youTubePlayer2.d(youTubePlaybackController.stateListener);
                    }
                    youTubePlaybackController.player = youTubePlayer;
                    youTubePlayer.e(youTubePlaybackController.stateListener);
                    String str = youTubePlaybackController.videoId;
                    // A video set before the player became ready is loaded here.
                    if (str != null) {
                        youTubePlayer.g(str, 0.0f);
                        e1.f_2.a_2 callback = youTubePlaybackController.a;
                        if (callback != null) {
                            callback.a(true);
                        }
                    }
                }
            };
            // If the player is already ready the listener runs at once; otherwise it waits in the
            // view's queue.
            if (youTubePlayerView.a.e) {
                listener.a(youTubePlayerView.a.a);
            } else {
                youTubePlayerView.a.g.add(listener);
            }
        }
    }

    @Override
    public final long b() {
        // loadedFraction times duration is in seconds and is converted to milliseconds; -1 when
        // g() is false.
        return g() ? TimeUnit.SECONDS.toMillis(me.c_2.Z(this.stateListener.loadedFraction * this.stateListener.duration)) : -1;
    }

    @Override
    public final long e() {
        return g() ? 64 : 0;
    }

    @Override
    public final long c() {
        return g() ? TimeUnit.SECONDS.toMillis(me.c_2.Z(this.stateListener.currentSecond)) : -1;
    }

    @Override
    public final long d() {
        return g() ? TimeUnit.SECONDS.toMillis(me.c_2.Z(this.stateListener.duration)) : -1;
    }

    @Override
    public final boolean f() {
        // Compared by ordinal, so the state enum order must stay fixed.
        int ordinal = this.stateListener.state.ordinal();
        return ordinal == 3 || ordinal == 5;
    }

    @Override
    public final boolean g() {
        int ordinal = this.stateListener.state.ordinal();
        // True for state ordinals 2 to 5; the position getters return -1 outside these.
        return ordinal == 2 || ordinal == 3 || ordinal == 4 || ordinal == 5;
    }

    public final void loadVideo(String str) {
        // The id is kept so a player that becomes ready later still loads it. A null id only
        // pauses.
        this.videoId = str;
        if (str != null) {
            qc.e_2 youTubePlayer = this.player;
            if (youTubePlayer != null) {
                youTubePlayer.g(str, 0.0f);
            }
            e1.f_2.a_2 callback = this.a;
            if (callback != null) {
                callback.a(true);
            }
        } else {
            qc.e_2 youTubePlayer2 = this.player;
            if (youTubePlayer2 != null) {
                youTubePlayer2.pause();
            }
        }
    }

    @Override
    public final void j() {
        qc.e_2 youTubePlayer = this.player;
        if (youTubePlayer != null) {
            youTubePlayer.pause();
        }
    }

    @Override
    public final void k() {
        qc.e_2 youTubePlayer = this.player;
        if (youTubePlayer != null) {
            youTubePlayer.f();
        }
    }

    @Override
    public final void l() {
        YouTubeStateListener listener = this.stateListener;
        // Moves back 10 seconds, never before 0, and marks the seek pending so stale time reports
        // are ignored.
        float max = Math.max(0.0f, listener.currentSecond - ((float) 10));
        qc.e_2 youTubePlayer = this.player;
        if (youTubePlayer != null) {
            youTubePlayer.c(max);
        }
        listener.setCurrentSecond(max);
        listener.seeking = true;
    }

    @Override
    public final void a() {
        YouTubeStateListener listener = this.stateListener;
        // Moves forward 10 seconds, never past the reported duration.
        float min = Math.min(listener.currentSecond + ((float) 10), listener.duration);
        qc.e_2 youTubePlayer = this.player;
        if (youTubePlayer != null) {
            youTubePlayer.c(min);
        }
        listener.setCurrentSecond(min);
        listener.seeking = true;
    }

    @Override
    public final void m(long j) {
        // Milliseconds are truncated to whole seconds, so 1999 ms seeks to 1 s.
        float seconds = (float) TimeUnit.MILLISECONDS.toSeconds(j);
        qc.e_2 youTubePlayer = this.player;
        if (youTubePlayer != null) {
            youTubePlayer.c(seconds);
        }
        this.stateListener.setCurrentSecond(seconds);
    }
}
