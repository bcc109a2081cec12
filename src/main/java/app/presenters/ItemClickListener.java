/*
 * Delivers one detail-card button click to DetailCardPresenter's listener, choosing the callback
 * by the index given at construction. The listener is read when the click happens, so a listener
 * set after binding still receives the click, and a null listener makes the click do nothing.
 */
package app.presenters;

import android.view.View;

import app.model.rows.HomeCardModel;

public final class ItemClickListener implements View.OnClickListener {

	public final int index;
	public final DetailCardPresenter owner;
	public final Object item;

	public ItemClickListener(DetailCardPresenter detailCardPresenter, Object item, int index) {
		this.index = index;
		this.owner = detailCardPresenter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		int index = this.index;
		Object item = this.item;
		DetailCardPresenter detailCardPresenter = this.owner;
		// 0 = play button, 1 = reminder button, anything else = info button
		switch (index) {
			case 0:
				se.i_2.f(detailCardPresenter, "this$0");
				se.i_2.f(item, "$item");
				DetailCardPresenter.DetailCardListener listener = detailCardPresenter.listener;
				if (listener != null) {
					// The cast relies on DetailCardPresenter creating these listeners only for
					// HomeCardModel items; any other item would throw ClassCastException.
					listener.onPlayClick((HomeCardModel) item);
					return;
				}
				return;
			case 1:
				se.i_2.f(detailCardPresenter, "this$0");
				se.i_2.f(item, "$item");
				DetailCardPresenter.DetailCardListener listener2 = detailCardPresenter.listener;
				if (listener2 != null) {
					listener2.onReminderClick((HomeCardModel) item);
					return;
				}
				return;
			default:
				se.i_2.f(detailCardPresenter, "this$0");
				se.i_2.f(item, "$item");
				DetailCardPresenter.DetailCardListener listener3 = detailCardPresenter.listener;
				if (listener3 != null) {
					listener3.onInfoClick((HomeCardModel) item);
					return;
				}
				return;
		}
	}
}
