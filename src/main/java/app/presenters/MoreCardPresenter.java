/*
 * Shows a fixed "more" card. onCreateViewHolder inflates HoverCardBinding with the parent's
 * context and roots the holder at its frame view. Every bind sets the same label, whatever the
 * item is.
 */
package app.presenters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import br.darkflix.darkflixplus.tv.R;

import app.databinding.HoverCardBinding;

public final class MoreCardPresenter extends Presenter {

	@Override
	public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
		se.i_2.f(viewHolder, "viewHolder");
		se.i_2.f(item, "item");
		// Only the holder type is checked; the item itself is never read.
		if (!(viewHolder instanceof MoreCardViewHolder)) return;

		((MoreCardViewHolder) viewHolder).binding.titleText.setText(R.string.label_more);
	}

	@Override
	public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
		se.i_2.f(parent, "parent");
		LayoutInflater from = LayoutInflater.from(parent.getContext());
		return new MoreCardViewHolder(HoverCardBinding.inflate(from, parent));
	}

	@Override
	public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
		se.i_2.f(viewHolder, "viewHolder");
	}

	public static final class MoreCardViewHolder extends Presenter.ViewHolder {
		/**
		 * Kept so that binds can reach titleText without looking up the view again.
		 */
		public final HoverCardBinding binding;

		public MoreCardViewHolder(HoverCardBinding hoverCardBinding) {
			super(hoverCardBinding.frame);
			this.binding = hoverCardBinding;
		}
	}
}
