/*
 * Helpers over LoginState: getUrl returns the token of a LoggedIn, PinNeeded or ProfileNeeded
 * state and null for any other state, and getVendor returns the vendor only for LoggedIn.
 */
package app.viewmodel;

import eu.obvano.data.model.Vendor;
import internal.Intrinsics;

public final class PlaybackSourceKt {
    public static final String getUrl(LoginState $this$url) {
        // A null receiver fails this check instead of yielding null.
        Intrinsics.checkNotNullParameter($this$url, "<this>");
        return $this$url instanceof LoginState.LoggedIn ? ((LoginState.LoggedIn) $this$url).token
                : $this$url instanceof LoginState.PinNeeded ? ((LoginState.PinNeeded) $this$url).token
                : $this$url instanceof LoginState.ProfileNeeded ? ((LoginState.ProfileNeeded) $this$url).token : null;
    }

    public static final Vendor getVendor(LoginState $this$vendor) {
        Intrinsics.checkNotNullParameter($this$vendor, "<this>");
        if ($this$vendor instanceof LoginState.LoggedIn) {
            return ((LoginState.LoggedIn) $this$vendor).vendor;
        }
        return null;
    }
}
