/*
 * A button that shows only the ad-info icon when unfocused and the icon plus a learn-more label
 * when focused. The constructor and each focus change both go through applyFocusState, which
 * reapplies icon, padding and text for the given state.
 */
package eu.obvano.tv.views;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import br.darkflix.darkflixplus.tv.R;

import internal.Intrinsics;

public final class AdInfoButton extends AppCompatButton {
	/**
	 * Field initializers run after the superclass constructor, so this keeps the padding set by
	 * the layout attributes and restores it on focus after applyFocusState zeroes it.
	 */
	public final int drawablePadding = getCompoundDrawablePadding();

	public AdInfoButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.f(context, "context");

		applyFocusState(isFocused());
	}

	public final void applyFocusState(boolean focused) {
		Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_ad_info);
		setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
		setCompoundDrawablePadding(focused ? drawablePadding : 0);
		setText(focused ? getResources().getString(R.string.label_ad_learn_more) : null);
	}

	@Override
	public final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		applyFocusState(focused);
	}
}
