package eu.obvano.tv.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.n;

import fe.g_2;

import java.util.Map;

import internal.Intrinsics;

public final class MuteButton extends n {
	public final g_2 icons;

	/**
	 * Starts false, so the unmuted icon is shown first.
	 */
	public boolean muted;

	public MuteButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.f(context, "context");
		Intrinsics.f(attrs, "attrs");

		// Icon map from MuteButtonIcons, keyed by the muted flag.
		icons = new g_2<>(new MuteButtonIcons(context));
		setImageDrawable(getIcons().get(muted));
	}

	public final void setMuted(boolean newValue) {
		muted = newValue;
		setImageDrawable(getIcons().get(muted));
	}

	private final Map<Boolean, Drawable> getIcons() {
		return (Map) this.icons.getValue();
	}
}
