package app.presenters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.leanback.widget.l1_2;

import app.databinding.ViewHolderBinding;

import br.darkflix.darkflixplus.tv.R;

/**
 * Fills a slot with an empty Space. Binding sets nothing, so every item looks the same.
 */
public final class BlankCardPresenter extends l1_2 {

    public static final class BlankViewHolder extends a_2 {

        public BlankViewHolder(ViewHolderBinding binding) {
            super((Space) binding.rootView);
        }
    }

    @Override
    public final a_2 d(ViewGroup parent) {
        se.i_2.f(parent, "parent");

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hover_card_blank, parent, false);

        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The layout root must be a Space, or this cast throws ClassCastException.
        Space space = (Space) view;

        ViewHolderBinding binding = new ViewHolderBinding(space);
        return new BlankViewHolder(binding);
    }

    @Override
    public final void b(a_2 viewHolder, Object item) {
        se.i_2.f(viewHolder, "viewHolder");
        se.i_2.f(item, "item");
    }

    @Override
    public final void e(a_2 viewHolder) {}
}
