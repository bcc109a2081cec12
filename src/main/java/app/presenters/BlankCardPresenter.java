/*
 * Supplies Leanback rows with empty filler cards. Each view holder wraps a Space inflated from the
 * hover_card_blank layout, and binding and unbinding leave it untouched, so the card only takes up
 * room in the row.
 */
package app.presenters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.leanback.widget.Presenter;

import app.databinding.ViewHolderBinding;

import br.darkflix.darkflixplus.tv.R;

public final class BlankCardPresenter extends Presenter {

    public static final class BlankViewHolder extends ViewHolder {

        public BlankViewHolder(ViewHolderBinding binding) {
            super((Space) binding.rootView);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        se.i_2.f(parent, "parent");

        // attachToRoot is false, so the parent only supplies layout params; Leanback adds the view
        // to the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hover_card_blank, parent, false);

        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The layout root must be a Space; any other root type makes this cast throw
        // ClassCastException.
        Space space = (Space) view;

        ViewHolderBinding binding = new ViewHolderBinding(space);
        return new BlankViewHolder(binding);
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        se.i_2.f(viewHolder, "viewHolder");
        se.i_2.f(item, "item");
    }

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {}
}
