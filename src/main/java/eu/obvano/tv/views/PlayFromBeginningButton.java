/*
 * A details-screen action button fixed at construction to the play-from-beginning icon at its
 * start edge and matching label; attrs must be non-null.
 */
package eu.obvano.tv.views;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import br.darkflix.darkflixplus.tv.R;

import internal.Intrinsics;

public final class PlayFromBeginningButton extends DetailsActionButton {
	public PlayFromBeginningButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.f(context, "context");
		Intrinsics.f(attrs, "attrs");

		Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_play_from_beginning);
		setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);

		setText(R.string.label_play_from_beginning);
	}
}
