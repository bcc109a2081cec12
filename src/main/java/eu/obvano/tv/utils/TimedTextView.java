package eu.obvano.tv.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import internal.Intrinsics;

import app.tv.ui.ActionRunnable;

public final class TimedTextView extends AppCompatTextView {
	public static final int DEFAULT_STATE = 0;

	/**
	 * Keep using this one instance, because removeCallbacks only cancels the same runnable object
	 * that was posted.
	 */
	public final ActionRunnable hideRunnable = new ActionRunnable(this, 6);

	/**
	 * The same runnable under the name the player's notification handler posts and removes.
	 */
	public final ActionRunnable timeoutRunnable = hideRunnable;

	public TimedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.f(context, "context");
	}
}
