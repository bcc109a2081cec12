/*
 * Handles item clicks on the channels screen in one of two modes chosen at construction. Kind 0
 * plays a clicked channel card, and any other kind closes the menu when a category is clicked.
 */
package app.tv.ui;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import analytics.AnalyticsSource;

import app.model.rows.CategoryModel;
import app.model.rows.ChannelCardModel;

import app.tv.PlaybackActions;

import eu.obvano.tv.fragments.TvChannelsFragment;

import app.model.ItemType;

public final class ChannelItemClickListener implements OnItemViewClickedListener {
    public final int kind;
    public final TvChannelsFragment fragment;

    @Override
    public final void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        // An item that is not the type the current kind expects is ignored, and the click does
        // nothing.
        switch (this.kind) {
            case 0:
                if (item instanceof ChannelCardModel) {
                    ChannelCardModel card = (ChannelCardModel) item;
                    // The content event is sent before playback starts, and both calls use the
                    // card's channelId.
                    BaseLoginFragment.sendContentEvent(this.fragment, ItemType.Channel, card.channelId, AnalyticsSource.ChannelPlayback.INSTANCE, null, null, 56);
                    PlaybackActions.Companion.playVod(this.fragment.playerInteractor, card.channelId, null, 6);
                }

                return;
            default:
                if (item instanceof CategoryModel) {
                    // After the menu is hidden, focus is moved to the content view explicitly.
                    TvChannelsFragment.setMenuVisible(this.fragment, false);
                    this.fragment.getContentView().requestFocus();
                }

                return;
        }
    }

    /**
     * kind is not checked: 0 selects the channel-card branch, and every other value selects the
     * category branch.
     */
    public ChannelItemClickListener(TvChannelsFragment fragmentView, int kind) {
        this.kind = kind;
        this.fragment = fragmentView;
    }

    /** The category click form (kind 1). */
    public ChannelItemClickListener(TvChannelsFragment fragmentView) {
        this(fragmentView, 1);
    }
}
