/*
 * A details-screen button that reflects the my-list action state, Add, Adding, Remove or Removing,
 * each with its own label. setState stores the state and redraws icon and text from two lazily
 * built maps, drawables and strings; the constructor does the same for Add. Only Add and Remove
 * have icons, so the in-progress states show text with no start icon.
 */
package eu.obvano.tv.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import br.darkflix.darkflixplus.tv.R;

import app.model.ListAction;

import kotlin.Lazy;

import java.util.HashMap;

import functions.Function0;

import internal.Intrinsics;
import internal.Lambda;

public final class MyListButton extends DetailsActionButton {
	public final Lazy icons;
	public final Lazy titles;

	/**
	 * Starts as Add, so a freshly inflated button offers adding the item to the list.
	 */
	public ListAction state;

	public MyListButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.f(context, "context");
		Intrinsics.f(attrs, "attrs");

		icons = kotlin.LazyKt.lazy(new MyListIcons(context));
		titles = kotlin.LazyKt.lazy(new MyListTitles());
		state = ListAction.Add;

		setCompoundDrawablesRelativeWithIntrinsicBounds(getIcons().get(state), null, null, null);
		setText(getTitles().get(state));
	}

	public final void setState(ListAction value) {
		Intrinsics.f(value, "value");
		state = value;
		setCompoundDrawablesRelativeWithIntrinsicBounds(getIcons().get(value), null, null, null);
		setText(getTitles().get(value));
	}

	private final HashMap<ListAction, Drawable> getIcons() {
		return (HashMap) this.icons.getValue();
	}

	private final HashMap<ListAction, String> getTitles() {
		return (HashMap) this.titles.getValue();
	}

	public final ListAction getState() {
		return state;
	}

	/**
	 * An inner class so it can read the button's resources; the four labels are loaded once, on
	 * the first title lookup.
	 */
	final class MyListTitles extends Lambda implements Function0 {
		MyListTitles() {
			super(0);
		}

		@Override
		public final HashMap invoke() {
			final HashMap map = new HashMap();
			map.put(ListAction.Add, MyListButton.this.getResources().getString(R.string.label_event_add_my_list));
			map.put(ListAction.Adding, MyListButton.this.getResources().getString(R.string.label_adding));
			map.put(ListAction.Remove, MyListButton.this.getResources().getString(R.string.label_event_remove_from_my_list));
			map.put(ListAction.Removing, MyListButton.this.getResources().getString(R.string.label_removing));
			return map;
		}
	}
}
