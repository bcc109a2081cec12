/*
 * Immutable value for the Facebook device-login screen: an optional error, two flags, and the user
 * code and verification URI copied out of a FacebookDeviceCode. transform rebuilds it whole from
 * the four latest flow values, and equals, hashCode and toString cover all five fields, so two
 * states with the same values compare equal.
 */
package app.viewmodel;

import internal.Intrinsics;

public final class FacebookLoginViewState {
    public final Throwable error;
    public final boolean isFinishOnMobileVisible;
    public final boolean isRefreshingUserCode;
    public final String userCode;
    public final String verificationUri;

    /**
     * Builds the blank state: no error, both flags false, no code and no URI; the no-argument
     * constructor delegates here.
     */
    public FacebookLoginViewState(int i) {
        this(null, false, false, null, null);
    }

    @Override
    public final String toString() {
        return new StringBuilder("FacebookLoginViewState(error=").append(this.error)
                .append(", isFinishOnMobileVisible=").append(this.isFinishOnMobileVisible)
                .append(", isRefreshingUserCode=").append(this.isRefreshingUserCode)
                .append(", userCode=").append(this.userCode)
                .append(", verificationUri=").append(this.verificationUri).append(")").toString();
    }

    public FacebookLoginViewState(Throwable error, boolean isFinishOnMobileVisible, boolean isRefreshingUserCode, String userCode, String verificationUri) {
        this.error = error;
        this.isFinishOnMobileVisible = isFinishOnMobileVisible;
        this.isRefreshingUserCode = isRefreshingUserCode;
        this.userCode = userCode;
        this.verificationUri = verificationUri;
    }

    public FacebookLoginViewState() {
        this(0);
    }

    /**
     * The next state from the latest values of the login flows, in CombineLatestFlow's order:
     * device code, error, registration required, processing. The current state is replaced whole.
     */
    public static FacebookLoginViewState transform(java.util.List<?> latest, FacebookLoginViewState current) {
        // The list must hold at least four elements. Index 0 may be null, which leaves both
        // userCode and verificationUri null. Indexes 2 and 3 are unboxed into boolean parameters,
        // so a null there throws NullPointerException.
        eu.obvano.data.model.FacebookDeviceCode deviceCode = (eu.obvano.data.model.FacebookDeviceCode) latest.get(0);
        return new FacebookLoginViewState((Throwable) latest.get(1), (Boolean) latest.get(2), (Boolean) latest.get(3),
                deviceCode != null ? deviceCode.userCode : null, deviceCode != null ? deviceCode.verificationUri : null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FacebookLoginViewState)) {
            return false;
        }
        FacebookLoginViewState state = (FacebookLoginViewState) other;
        // Fields are compared in declaration order and the first difference returns false; the
        // nullable ones go through Intrinsics.areEqual, the booleans through !=.
        if (!Intrinsics.areEqual(this.error, state.error)) {
            return false;
        }
        if (this.isFinishOnMobileVisible != state.isFinishOnMobileVisible) {
            return false;
        }
        if (this.isRefreshingUserCode != state.isRefreshingUserCode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userCode, state.userCode)) {
            return false;
        }
        return Intrinsics.areEqual(this.verificationUri, state.verificationUri);
    }

    @Override
    public final int hashCode() {
        Throwable th = this.error;
        int i = 0;
        // Each field is folded in with a factor of 31, null and false counting as 0 and true as 1;
        // z ends up equal to isRefreshingUserCode. For example, with only isRefreshingUserCode
        // true the running value goes 0, 0, 31, 961, and the result is 961.
        int hashCode = (th != null ? th.hashCode() : 0) * 31;
        boolean z = true;
        boolean z2 = this.isFinishOnMobileVisible;
        int i2 = (hashCode + (z2 ? 1 : 0)) * 31;
        boolean z3 = this.isRefreshingUserCode;
        if (!z3) {
            z = z3;
        }
        int i3 = (i2 + (z ? 1 : 0)) * 31;
        String str = this.userCode;
        int hashCode2 = (i3 + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.verificationUri;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode2 + i;
    }
}
