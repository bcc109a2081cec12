/*
 * An IOException whose resolveId, from DeviceIdProvider, returns the localized no-MAC-address
 * message read from the given Context's resources, so callers can show it as text.
 */
package eu.obvano.data.repositories.exceptions;

import android.content.Context;

import br.darkflix.darkflixplus.tv.R;

import java.io.IOException;

import analytics.DeviceIdProvider;

import kotlin.jvm.internal.Intrinsics;

/** Can be thrown when no MAC address is found */
public final class NoMacAddressException extends IOException implements DeviceIdProvider {

    @Override
    public final String resolveId(Context context) {
        String string = context.getString(R.string.message_no_mac_address_found);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…age_no_mac_address_found)");
        return string;
    }
}
