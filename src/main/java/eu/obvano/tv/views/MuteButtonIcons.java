package eu.obvano.tv.views;

import a0.b_2;

import android.content.Context;

import br.darkflix.darkflixplus.tv.R;

import functions.Function0;

import ge.v_2;

import internal.Lambda;

import util.Pair;

public final class MuteButtonIcons extends Lambda implements Function0 {
	public final Context context;

	public MuteButtonIcons(Context context) {
		super(0);
		this.context = context;
	}

	/**
	 * False maps to the volume-on icon and true to volume-off, so the icon reflects the current
	 * state.
	 */
	@Override
	public final Object invoke() {
		return v_2.Q0(new Pair[]{
				new Pair<>(false, b_2.b_3.b(context, R.drawable.ic_volume_on)),
				new Pair<>(true, b_2.b_3.b(context, R.drawable.ic_volume_off))
		});
	}
}
