/*
 * Lazy initializer for MyListButton's icon map, loading the add and remove drawables from the held
 * context. It maps only Add and Remove, so lookups for Adding or Removing return null.
 */
package eu.obvano.tv.views;

import androidx.core.content.ContextCompat;

import android.content.Context;

import br.darkflix.darkflixplus.tv.R;

import app.model.ListAction;

import java.util.HashMap;

import functions.Function0;

import internal.Lambda;

public final class MyListIcons extends Lambda implements Function0 {
	public final Context context;

	public MyListIcons(Context context) {
		super(0);
		this.context = context;
	}

	@Override
	public final Object invoke() {
		HashMap map = new HashMap();
		map.put(ListAction.Add, ContextCompat.getDrawable(context, R.drawable.ic_add_to_my_list));
		map.put(ListAction.Remove, ContextCompat.getDrawable(context, R.drawable.ic_remove_from_my_list));
		return map;
	}
}
