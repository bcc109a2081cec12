/*
 * A details-screen action button fixed at construction to the buy icon at its start edge and the
 * buy label; attrs must be non-null.
 */
package eu.obvano.tv.views;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import br.darkflix.darkflixplus.tv.R;

import internal.Intrinsics;

public final class BuyButton extends DetailsActionButton {
	public BuyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.f(context, "context");
		Intrinsics.f(attrs, "attrs");

		Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_buy);
		setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);

		setText(R.string.label_buy);
	}
}
