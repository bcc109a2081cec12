/*
 * Handles the numbers reported by RetryScheduler on the playback screen. onRetry shows the number
 * in textViewRcuNumber and cancels the pending playbackStopRunnable. onFailure replaces any
 * running channel switch on the player session with a ChannelNumberSwitch for that number and
 * schedules playbackStopRunnable to run one second later.
 */
package app.tv.ui;

import android.view.View;

import app.player.ChannelNumberSwitch;

import app.tv.RetryScheduler;

import eu.obvano.player.PlayerSession;

public final class RcuNumberListener implements RetryScheduler.RetryListener {
    public final PlaybackScreenFragment owner;

    public RcuNumberListener(PlaybackScreenFragment playbackScreenFragment) {
        this.owner = playbackScreenFragment;
    }

    @Override
    public final void onRetry(int i) {
        kotlin.reflect.KProperty<Object>[] properties = PlaybackScreenFragment.viewBindingProperties;
        PlaybackScreenFragment fragment = this.owner;
        // Removing the pending runnable keeps an earlier schedule from running while a new number
        // is on screen.
        fragment.getTimerHandler().removeCallbacks(fragment.playbackStopRunnable);
        fragment.getBinding().textViewRcuNumber.setText(String.valueOf(i));
        View view = fragment.getBinding().textViewRcuNumber;
        se.i_2.e(view, "viewBinding.textViewRcuNumber");
        view.setVisibility(0);
    }

    @Override
    public final void onFailure(int i) {
        PlaybackScreenFragment fragment = this.owner;
        PlayerSession session = fragment.playerController;
        if (session == null) {
            se.i_2.l("playerController");
            throw null;
        }
        kotlinx.coroutines.Job job = session.secondaryJob;
        // Cancelling the previous job keeps at most one switch running in secondaryJob, with the
        // latest number winning.
        if (job != null) {
            job.cancel(null);
        }
        ChannelNumberSwitch task = new ChannelNumberSwitch(session, i, null);
        // Started on the session's jobScope with the session's context, and kept in secondaryJob
        // so the next call can cancel it.
        session.secondaryJob = kotlinx.coroutines.BuildersKt.launch(session.jobScope, session.scope, kotlinx.coroutines.CoroutineStart.DEFAULT, task);
        // 1000 ms after the switch starts, playbackStopRunnable runs unless a new onRetry removes
        // it first.
        fragment.getTimerHandler().postDelayed(fragment.playbackStopRunnable, 1000L);
    }
}
