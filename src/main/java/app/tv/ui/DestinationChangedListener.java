/*
 * Reacts to navigation changes inside a player screen, with type choosing how fragment is treated:
 * 0 as a PlaybackScreenFragment, any other value as a YouTubePlayerFragment. The route "empty" is
 * the case that tracks a screen view and turns on user visibility or auto-hiding controls. Other
 * routes turn those off.
 */
package app.tv.ui;

import eu.obvano.tv.fragments.PlaybackFragment;
import eu.obvano.tv.fragments.YouTubePlayerFragment;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.leanback.app.PlaybackSupportFragment;

public final class DestinationChangedListener implements NavController.OnDestinationChangedListener {
    public final BaseLoginFragment fragment;
    /**
     * Picks the cast in onDestinationChanged, so the fragment passed in must match it or the cast
     * throws ClassCastException.
     */
    public final int type;

    @Override
    public final void onDestinationChanged(final NavController navController, final NavDestination destination, final android.os.Bundle arguments) {
        int type = this.type;
        BaseLoginFragment baseLoginFragment = this.fragment;

        switch (type) {
            case 0: {
                PlaybackScreenFragment playbackScreenFragment = (PlaybackScreenFragment) baseLoginFragment;
                if (Intrinsics.areEqual(destination.getRoute(), "empty")) {
                    // Tracking is skipped on the first change after launch, which firstLaunch
                    // marks. The flag is cleared below for any route.
                    if (!playbackScreenFragment.firstLaunch) {
                        playbackScreenFragment.trackScreenView();
                    }
                } else {
                    // For any route other than "empty", the player is told its controls are not
                    // hidden.
                    BasePlayerFragment basePlayerFragment = playbackScreenFragment.playbackFragment;
                    basePlayerFragment.onControlsHidden(false);
                }
                PlaybackFragment playbackFragment = playbackScreenFragment.playbackFragment;
                // The player is user-visible only while the route is "empty".
                playbackFragment.onSetUserVisibleHint(Intrinsics.areEqual(destination.getRoute(), "empty"));
                if (playbackScreenFragment.firstLaunch) {
                    playbackScreenFragment.firstLaunch = false;
                    return;
                }
                return;
            }
            default: {
                YouTubePlayerFragment youTubePlayerFragment = (YouTubePlayerFragment) baseLoginFragment;
                // isPlayerEnabled acts like firstLaunch here: it suppresses tracking once and is
                // then reset to false.
                if (Intrinsics.areEqual(destination.getRoute(), "empty") && !youTubePlayerFragment.isPlayerEnabled) {
                    youTubePlayerFragment.trackScreenView();
                }
                PlaybackSupportFragment playbackFragment = youTubePlayerFragment.playbackFragment;
                if (playbackFragment != null) {
                    // Controls auto-hide only on the "empty" route. This step is skipped while the
                    // playback fragment is null.
                    playbackFragment.setControlsOverlayAutoHideEnabled(Intrinsics.areEqual(destination.getRoute(), "empty"));
                }
                if (youTubePlayerFragment.isPlayerEnabled) {
                    youTubePlayerFragment.isPlayerEnabled = false;
                    return;
                }
                return;
            }
        }
    }

    public DestinationChangedListener(final BaseLoginFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }
}
