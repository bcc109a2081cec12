/*
 * Carries out play requests for the player screen. Each request first navigates the screen's
 * nested controller to the empty destination, then starts the item on the screen's PlayerSession
 * with a fixed item type. Both fields are set in the screen's onViewCreated, so calls made before
 * that throw.
 */
package app.tv.ui;

import androidx.navigation.NavController;

import eu.obvano.player.PlayerSession;

import kotlin.jvm.internal.Intrinsics;

import app.model.ItemType;
import app.tv.PlaybackActions;

import java.util.Date;

public final class PlayerCallbacks implements PlaybackActions {
    /**
     * The screen is read on every call, so the current nav controller and session are always the
     * ones used.
     */
    public final PlaybackScreenFragment screen;

    public PlayerCallbacks(PlaybackScreenFragment screen) {
        this.screen = screen;
    }

    @Override
    public final void playRecording(long id, boolean ignoreFollow) {
        PlaybackScreenFragment fragment = this.screen;
        NavController navController = fragment.navController;
        if(navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        // Navigation happens before the session call, so a throw from navigate leaves playback
        // unchanged.
        navController.navigate("empty");
        PlayerSession playerController = fragment.playerController;
        if(playerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerController");
            throw null;
        }

        // Recordings start with no date and no resume position.
        playerController.startPlayback(id, ItemType.Recording, null, ignoreFollow, null, true, false, 3);
    }

    @Override
    public final void playTvProgram(long id, Date startDate, boolean ignoreFollow) {
        PlaybackScreenFragment fragment = this.screen;
        NavController navController = fragment.navController;
        if(navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        navController.navigate("empty");
        PlayerSession playerController = fragment.playerController;
        if(playerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerController");
            throw null;
        }

        // Programs play through the Channel type with the given start date, and a null date is
        // passed on unchanged.
        playerController.startPlayback(id, ItemType.Channel, startDate, ignoreFollow, null, true, false, 3);
    }

    /**
     * Plays a VOD item without ignoring the follow-up, as the notification handler asks.
     */
    public final void playVod(long id) {
        this.playVod(id, false);
    }

    @Override
    public final void playVod(long id, boolean ignoreFollow) {
        PlaybackScreenFragment fragment = this.screen;
        NavController navController = fragment.navController;
        if(navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        navController.navigate("empty");
        PlayerSession playerController = fragment.playerController;
        if(playerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerController");
            throw null;
        }

        // VOD items, like recordings, start with no date and no resume position.
        playerController.startPlayback(id, ItemType.VOD, null, ignoreFollow, null, true, false, 3);
    }
}
