/*
 * A leanback browse frame that hands every key event to an optional listener before the normal
 * dispatch. One field holds the listener, set either as an OnKeyListener or as a function of the
 * event wrapped in one, so each setter replaces what the other set.
 */
package eu.obvano.tv.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.leanback.widget.BrowseFrameLayout;

import internal.Intrinsics;

public final class KeyInterceptFrameLayout extends BrowseFrameLayout {
	public OnKeyListener keyInterceptListener;

	public KeyInterceptFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.f(context, "context");
	}

	// The intercept listener gets the first chance to consume the key event.
	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		boolean keyEventHandled = false;
		OnKeyListener listener = keyInterceptListener;
		if(listener != null) {
			// A null event is passed with key code 0, and the listener still receives the null
			// event itself.
			keyEventHandled |= listener.onKey(this, event != null ? event.getKeyCode() : 0, event);
		}
		// When the listener returns true the superclass is never called, so the rest of the view
		// tree does not see that key.
		return keyEventHandled || super.dispatchKeyEvent(event);
	}

	public final OnKeyListener getOnKeyInterceptListener() {
		return keyInterceptListener;
	}

	public final void setOnKeyInterceptListener(OnKeyListener newValue) {
		keyInterceptListener = newValue;
	}

	/**
	 * Intercepts with a function of the key event alone.
	 */
	public final void setOnKeyInterceptListener(final kotlin.jvm.functions.Function1<KeyEvent, Boolean> listener) {
		keyInterceptListener = new OnKeyListener() {
			@Override
			public boolean onKey(android.view.View v, int keyCode, KeyEvent event) {
				return listener.invoke(event);
			}
		};
	}
}
