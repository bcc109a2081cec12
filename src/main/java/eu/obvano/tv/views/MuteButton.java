package eu.obvano.tv.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import kotlin.Lazy;

import java.util.Map;

import internal.Intrinsics;

/**
 * An image button showing the volume-on icon when unmuted and volume-off when muted. Both icons
 * sit in a lazily built map keyed by the muted flag; the constructor's first lookup builds it and
 * setMuted reuses it.
 */
public final class MuteButton extends AppCompatImageButton {
	public final Lazy icons;

	public boolean muted;

	public MuteButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.f(context, "context");
		Intrinsics.f(attrs, "attrs");

		icons = kotlin.LazyKt.lazy(new MuteButtonIcons(context));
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
