/*
 * Handles clicks for a PlaybackTimeoutFragment by popping a navigation back stack, and the action
 * code fixed at construction decides which controller is popped and how far.
 */
package app.tv.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

public final class ClickHandler implements View.OnClickListener {
    public final int action;
    public final PlaybackTimeoutFragment owner;

    public ClickHandler(PlaybackTimeoutFragment playbackFragment, final int n) {
        this.action = n;
        this.owner = playbackFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment owner = this.owner;
        // Action 0 pops the fragment's own controller back to the destination with route "empty",
        // keeping that destination on the stack. Any other value pops one entry from the
        // activity's controller.
        switch (this.action) {
            case 0: {
                kotlin.reflect.KProperty<Object>[] properties = PlaybackTimeoutFragment.delegatedProperties;
                NavHostFragment.findNavController(owner).popBackStack("empty", false);
                return;
            }
            default: {
                kotlin.reflect.KProperty<Object>[] properties = PlaybackTimeoutFragment.delegatedProperties;
                app.navigation.NavUtils.findActivityNavController(owner.requireActivity()).popBackStack();
                return;
            }
        }
    }
}
