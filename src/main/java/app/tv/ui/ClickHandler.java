package app.tv.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class ClickHandler implements View.OnClickListener {
    public final int action;
    public final PlaybackTimeoutFragment owner;

    /**
     * action chooses the behaviour: 0 navigates to the "empty" destination, and any other value
     * takes the default branch.
     */
    public ClickHandler(PlaybackTimeoutFragment playbackFragment, final int n) {
        this.action = n;
        this.owner = playbackFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment owner = this.owner;
        switch (this.action) {
            case 0: {
                ye.e_2<Object>[] properties = PlaybackTimeoutFragment.delegatedProperties;
                t1.k_2.s(r9.b_2.B(owner), "empty");
                return;
            }
            default: {
                ye.e_2<Object>[] properties = PlaybackTimeoutFragment.delegatedProperties;
                // Every value other than 0 runs r() on the navigator obtained from the owner's
                // activity.
                r9.b_2.C(owner.D0()).r();
                return;
            }
        }
    }
}
