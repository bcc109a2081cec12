package eu.obvano.tv.utils;

import android.content.Context;

import analytics.DeviceIdProvider;

import br.darkflix.darkflixplus.tv.R;

import internal.Intrinsics;

/**
 * Signals that the device's date and time are suspected to be incorrect.
 */
public final class IncorrectDateTimeException extends RuntimeException implements DeviceIdProvider {
	/**
	 * Carries no state, so every instance resolves to the same localized warning text.
	 */
	@Override
	public String resolveId(Context context) {
		String message = context.getString(R.string.message_incorrect_date_time_suspected);
		Intrinsics.e(message, "context.getString(R.stri…rect_date_time_suspected)");
		return message;
	}
}
