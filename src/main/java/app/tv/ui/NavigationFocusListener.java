/*
 * Serves PlaybackScreenFragment in two roles. As a BrowseFrameLayout focus-search listener, it
 * cancels the suggested focus target while the PIN or playback timeout route is current. As a
 * fragment result listener, it restarts playback from the state stored in the player session. The
 * focus path needs the fragment's navController and the result path needs its playerController.
 * Either throws an uninitialized-property exception if its field is unset.
 */
package app.tv.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentResultListener;
import androidx.leanback.widget.BrowseFrameLayout;

import eu.obvano.player.PlayerSession;
import internal.Intrinsics;
import app.model.ItemType;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class NavigationFocusListener implements BrowseFrameLayout.OnFocusSearchListener,
        FragmentResultListener {
   
    public final PlaybackScreenFragment fragment;
   
    public NavigationFocusListener(PlaybackScreenFragment fragment) {
        this.fragment = fragment;
    }
   
    @Override
    public final View onFocusSearch(View view, int direction) {
       
        // True only when the current route is the PIN route or the playback timeout route.
        boolean isTerminatingScreen;
        NavController navController = fragment.navController;
        if (navController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
       
        NavDestination currentDestination = navController.getCurrentDestination();
        // A null destination or route equals neither route, so in that case the suggested view is
        // returned unchanged.
        String route = null;
        if (currentDestination != null) {
            route = currentDestination.getRoute();
        }
        // The route is compared as the full pattern, including its argument placeholders, so it
        // must match the navigation graph exactly.
        if (!Intrinsics.areEqual(route, "pin?profile={profile}&is_dismissable={is_dismissable}")) {
            isTerminatingScreen = Intrinsics.areEqual(route, "playback_timeout");
        } else {
            isTerminatingScreen = true;
        }
       
        // While the PIN or playback timeout screen is shown, the default focus search moves
        // between its buttons
        if (isTerminatingScreen) {
            view = null;
        }
        return view;
    }
   
    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        // The key and bundle are only checked for non-null; their contents are ignored, so any
        // delivered result triggers the restart.
        Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(result, "<anonymous parameter 1>");
        PlayerSession playerController = this.fragment.playerController;
        if (playerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playerController");
            throw null;
        }

        Long itemId = playerController.itemId;
        ItemType itemType = playerController.itemType;
        // Nothing happens if either the item id or the item type is unknown, for example before
        // any item has been loaded.
        if (itemId != null && itemType != null) {
            String sourceId = playerController.sourceId;
            // A stored source id takes priority: the download is played from startTime, and only
            // without one does playback go through startPlayback.
            if (sourceId != null) {
                playerController.playDownload(sourceId, itemId, itemType,
                        playerController.startTime, false);
            } else {
                playerController.startPlayback(itemId, itemType, playerController.startTime,
                        false, null, true, true, 3);
            }
        }
    }
}
