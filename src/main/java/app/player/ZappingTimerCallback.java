/*
 * Reacts to time-shift clock and position events for a PlayerSession. A clock tick refreshes the
 * current event of a channel, and a position change restarts playback of the current item at the
 * given time.
 */
package app.player;

import eu.obvano.player.Player;
import eu.obvano.player.PlayerSession;
import eu.obvano.player.TimeShiftControl;
import eu.obvano.player.UpdateCurrentEventContinuation;

import internal.Intrinsics;

import java.util.Date;

import kotlinx.coroutines.Job;


import app.model.ItemType;

public final class ZappingTimerCallback implements TimeShiftControl.EndListener, TimeShiftControl.TimeShiftListener {
    public final PlayerSession playerController;

    public ZappingTimerCallback(PlayerSession playerController) {
        this.playerController = playerController;
    }

    /**
     * Cancels the previous primaryJob first, even when no new job follows, so a newer tick
     * supersedes the older update.
     */
    public final void onClockTick(Date date) {
        PlayerSession playerController = this.playerController;
        Intrinsics.f(playerController, "this$0");
        Job job = playerController.primaryJob;
        if (job != null) {
            job.cancel(null);
        }
        Player player = playerController.playerAdapter;
        TimeShiftControl timeShiftControl2;
        // Nothing is launched unless the player supports time shift, an item id is set and the
        // item is a channel.
        if (player instanceof TimeShiftControl) {
            timeShiftControl2 = (TimeShiftControl) player;
        } else {
            timeShiftControl2 = null;
        }
        if (timeShiftControl2 != null) {
            Long l = playerController.itemId;
            if (l != null) {
                long longValue = l.longValue();
                String str = playerController.sourceId;
                if (playerController.itemType == ItemType.Channel) {
                    UpdateCurrentEventContinuation continuation = new UpdateCurrentEventContinuation(playerController, longValue, date, timeShiftControl2, str, null);
                    // The new job is stored so the next tick can cancel it.
                    playerController.primaryJob = kotlinx.coroutines.BuildersKt.launch(playerController.jobScope, playerController.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, continuation);
                }
            }
        }
    }

    public final void onPlaybackPositionChanged(Date date, boolean z) {
        PlayerSession playerController = this.playerController;
        Intrinsics.f(playerController, "this$0");
        Long l = playerController.itemId;
        ItemType itemType = playerController.itemType;
        if (l != null && itemType != null) {
            // Restarts playback at date, passing the inverse of z; both the id and the type must
            // be set, or nothing happens.
            playerController.startPlayback(l.longValue(), itemType, date, true, null, !z, true, 3);
        }
    }
}
