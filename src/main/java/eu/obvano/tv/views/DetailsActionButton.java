/*
 * Base class for the details-screen action buttons; its constructor only adds non-null checks on
 * context and attrs.
 */
package eu.obvano.tv.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import internal.Intrinsics;

public class DetailsActionButton extends AppCompatButton {
	public DetailsActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.f(context, "context");
		Intrinsics.f(attrs, "attrs");
	}
}
