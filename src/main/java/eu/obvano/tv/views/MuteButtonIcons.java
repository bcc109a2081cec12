/*
 * Lazy initializer for MuteButton's icon map, keyed by the muted flag: false maps to the volume-on
 * drawable and true to volume-off. Each invoke loads the drawables anew from the held context.
 */
package eu.obvano.tv.views;

import androidx.core.content.ContextCompat;

import android.content.Context;

import br.darkflix.darkflixplus.tv.R;

import functions.Function0;

import kotlin.collections.MapsKt;

import internal.Lambda;

import kotlin.Pair;

public final class MuteButtonIcons extends Lambda implements Function0 {
	public final Context context;

	public MuteButtonIcons(Context context) {
		super(0);
		this.context = context;
	}

	@Override
	public final Object invoke() {
		return MapsKt.mapOf(new Pair[]{
				new Pair<>(false, ContextCompat.getDrawable(context, R.drawable.ic_volume_on)),
				new Pair<>(true, ContextCompat.getDrawable(context, R.drawable.ic_volume_off))
		});
	}
}
