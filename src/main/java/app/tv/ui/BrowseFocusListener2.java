/*
 * Tracks which pane of the channels screen takes focus inside a BrowseFrameLayout. Each child
 * focus request is checked through se.i_2.a against the fragment's stored contentView, then
 * against the binding's menu and content views. A match stores that child as contentView and turns
 * menu visibility on for the menu or off for the content.
 */
package app.tv.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.leanback.widget.BrowseFrameLayout;

import eu.obvano.tv.fragments.TvChannelsFragment;

public final class BrowseFocusListener2 implements BrowseFrameLayout.OnChildFocusListener {
    public final TvChannelsFragment fragment;

    public BrowseFocusListener2(TvChannelsFragment tvChannelsFragment) {
        this.fragment = tvChannelsFragment;
    }

    @Override
    public final void onRequestChildFocus(View view, View view2) {
        TvChannelsFragment channelsFragment = this.fragment;
        // A request for the child already held in contentView changes nothing, and any other child
        // is only logged, so contentView keeps its previous value.
        if (!se.i_2.a(view, channelsFragment.contentView)) {
            if (se.i_2.a(view, channelsFragment.getBinding().menu)) {
                channelsFragment.contentView = view;
                TvChannelsFragment.setMenuVisible(channelsFragment, true);
            } else if (se.i_2.a(view, channelsFragment.getBinding().content)) {
                channelsFragment.contentView = view;
                TvChannelsFragment.setMenuVisible(channelsFragment, false);
            } else {
                timber.log.Timber.w("Unexpected focus requested: child: " + view + ", focused: " + view2);
            }
        }
    }

    @Override
    public final boolean onRequestFocusInDescendants(int direction, Rect rect) {
        // Returning false does not claim the descendant focus search, so the layout carries on
        // with its own handling.
        return false;
    }
}
