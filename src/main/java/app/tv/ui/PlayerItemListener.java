package app.tv.ui;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

/**
 * Item click listener of a player fragment. It hands every click on to the fragment's row
 * listeners, in the order they were added.
 */
public final class PlayerItemListener implements OnItemViewClickedListener {

    public final int kind;

    public final BasePlayerFragment fragment;

    public PlayerItemListener(int kind, BasePlayerFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        for (OnItemViewClickedListener listener : this.fragment.rowListeners) {
            listener.onItemClicked(itemViewHolder, item, rowViewHolder, row);
        }
    }
}
