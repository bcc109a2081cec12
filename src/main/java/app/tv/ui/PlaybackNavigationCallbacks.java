/*
 * Player control callbacks for the playback screen, routed through the screen fragment's
 * navController, playbackFragment and playerController. hide and the two seek callbacks first pop
 * back to the "empty" route, removing any overlay above it. onSeekForward sets autoStartPlayback
 * when it hides shown hints, and a later onPause clears the flag and shows the hints again.
 * onSeekBackward navigates to the next-items route for the item now streaming. Missing
 * navController, playbackFragment or playerController ends in an exception, and the remaining
 * callbacks do nothing.
 */
package app.tv.ui;

import app.model.ItemType;

import app.tv.PlayerControls;

import eu.obvano.player.PlaybackTarget;

import eu.obvano.player.PlayerSession;

import kotlin.NoWhenBranchMatchedException;
import androidx.navigation.NavController;

public final class PlaybackNavigationCallbacks implements PlayerControls {
    public final PlaybackScreenFragment owner;

    public PlaybackNavigationCallbacks(PlaybackScreenFragment playbackScreenFragment) {
        this.owner = playbackScreenFragment;
    }

    @Override
    public final void hide() {
        PlaybackScreenFragment fragment = this.owner;
        NavController controller = fragment.navController;
        if (controller != null) {
            // false keeps the "empty" destination itself on the stack and removes only what sits
            // above it.
            controller.popBackStack("empty", false);
        } else {
            se.i_2.l("navController");
            throw null;
        }
    }

    @Override
    public final void hideControls() {
    }

    @Override
    public final void onPause() {
        PlaybackScreenFragment fragment = this.owner;
        // Acts only after onSeekForward set the flag by hiding hints.
        if (fragment.autoStartPlayback) {
            BasePlayerFragment c = fragment.playbackFragment;
            if (c != null) {
                // 0 is View.VISIBLE; while the greeting text is shown, the flag stays set so a
                // later pause can still bring the hints back.
                if (!(c.getGreetingTextView().getVisibility() == 0)) {
                    // Cleared before showHints so repeated pauses show the hints at most once per
                    // hide.
                    fragment.autoStartPlayback = false;
                    TvPlayerFragment d = fragment.playbackFragment;
                    if (d != null) {
                        d.showHints();
                        return;
                    } else {
                        se.i_2.l("playbackFragment");
                        throw null;
                    }
                }
                return;
            }
            se.i_2.l("playbackFragment");
            throw null;
        }
    }

    @Override
    public final void onPlay() {
    }

    @Override
    public final void onSeekBackward() {
        PlaybackScreenFragment fragment = this.owner;
        NavController controller = fragment.navController;
        if (controller != null) {
            controller.popBackStack("empty", false);
            BasePlayerFragment playback = fragment.playbackFragment;
            if (playback != null) {
                // The controls are marked hidden before the next-items screen opens, whether or
                // not navigation follows.
                playback.onControlsHidden(true);
                PlayerSession playerController = fragment.playerController;
                if (playerController != null) {
                    // The current value of streamState decides the item; a null target leaves the
                    // screen at the "empty" route with nothing opened.
                    PlaybackTarget target = (PlaybackTarget) playerController.streamState.getValue();
                    if (target != null) {
                        // Recording and Tv targets are keyed by eventId and Vod by vodId, and the
                        // item type below is chosen by the same three cases in the same order.
                        boolean isRecording = target instanceof PlaybackTarget.Recording;
                        Long id;
                        if (isRecording) {
                            id = ((PlaybackTarget.Recording) target).eventId;
                        } else if (target instanceof PlaybackTarget.Tv) {
                            id = ((PlaybackTarget.Tv) target).eventId;
                        } else {
                            if (!(target instanceof PlaybackTarget.Vod)) {
                                // Any other PlaybackTarget subtype throws rather than picking an
                                // id.
                                throw new NoWhenBranchMatchedException();
                            }
                            id = ((PlaybackTarget.Vod) target).vodId;
                        }
                        ItemType itemType;
                        if (isRecording) {
                            itemType = ItemType.Recording;
                        } else if (target instanceof PlaybackTarget.Tv) {
                            itemType = ItemType.TV;
                        } else {
                            if (!(target instanceof PlaybackTarget.Vod)) {
                                throw new NoWhenBranchMatchedException();
                            }
                            itemType = ItemType.VOD;
                        }
                        // A null id stops here after the pop and onControlsHidden have already
                        // run.
                        if (id != null) {
                            NavController controller2 = fragment.navController;
                            if (controller2 != null) {
                                long id2 = id;
                                se.i_2.f(itemType, "itemType");
                                // Route arguments are built by string concatenation; an eventId of
                                // 42 yields item_id=42, and item_type takes the string form of
                                // itemType.
                                controller2.navigate("next_playback_items?item_id=" + id2 + "&item_type=" + itemType);
                                return;
                            }
                            se.i_2.l("navController");
                            throw null;
                        }
                    }
                } else {
                    se.i_2.l("playerController");
                    throw null;
                }
            } else {
                se.i_2.l("playbackFragment");
                throw null;
            }
        } else {
            se.i_2.l("navController");
            throw null;
        }
    }

    @Override
    public final void onSeekForward() {
        PlaybackScreenFragment fragment = this.owner;
        NavController controller = fragment.navController;
        if (controller != null) {
            controller.popBackStack("empty", false);
            TvPlayerFragment d = fragment.playbackFragment;
            if (d != null) {
                // Remembers that hints were on screen so the next onPause can show them again.
                if (d.hideHintsIfShown()) {
                    fragment.autoStartPlayback = true;
                }
            } else {
                se.i_2.l("playbackFragment");
                throw null;
            }
        } else {
            se.i_2.l("navController");
            throw null;
        }
    }

    @Override
    public final void setLoading(boolean z) {
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
    }

    @Override
    public final void show() {
    }
}
