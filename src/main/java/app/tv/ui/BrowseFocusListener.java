/*
 * Lets the guide fragment react when focus enters a leanback browse frame. A focus request that
 * carries a previously focused rectangle restores the guide's scroll position and turns off
 * auto-scroll. Child focus changes are ignored.
 */
package app.tv.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.leanback.widget.BrowseFrameLayout;

public final class BrowseFocusListener implements BrowseFrameLayout.OnChildFocusListener {
    public final TvGuideFragment tvGuide;

    public BrowseFocusListener(TvGuideFragment tvGuideFragment) {
        this.tvGuide = tvGuideFragment;
    }

    @Override
    public final void onRequestChildFocus(View view, View view2) {
    }

    @Override
    public final boolean onRequestFocusInDescendants(int direction, Rect rect) {
        // Returning true reports the request as handled. A null rect returns false, so the frame's
        // default focus handling runs.
        boolean z = false;
        if (rect != null) {
            TvGuideFragment tvGuideFragment = this.tvGuide;
            TvGuideFragment.restoreScrollPosition(tvGuideFragment);
            tvGuideFragment.autoScroll = false;
            z = true;
        }
        return z;
    }
}
