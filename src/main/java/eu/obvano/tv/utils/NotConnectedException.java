/*
 * A runtime exception for the no-network case that resolves, through resolveId, to the
 * connect-to-internet message read from string resources on each call.
 */
package eu.obvano.tv.utils;

import android.content.Context;

import analytics.DeviceIdProvider;

import br.darkflix.darkflixplus.tv.R;

import internal.Intrinsics;

public final class NotConnectedException extends RuntimeException implements DeviceIdProvider {
	@Override
	public String resolveId(Context context) {
		String message = context.getString(R.string.message_connect_to_internet);
		Intrinsics.e(message, "context.getString(R.stri…sage_connect_to_internet)");
		return message;
	}
}
