/*
 * A details-screen action button fixed at construction to the open-category icon at its start edge
 * and the go-to-category-detail label; attrs must be non-null.
 */
package eu.obvano.tv.views;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import br.darkflix.darkflixplus.tv.R;

import internal.Intrinsics;

public final class OpenCategoryButton extends DetailsActionButton {
	public OpenCategoryButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.f(context, "context");
		Intrinsics.f(attrs, "attrs");

		Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_open_category);
		setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);

		setText(R.string.label_go_to_category_detail);
	}
}
