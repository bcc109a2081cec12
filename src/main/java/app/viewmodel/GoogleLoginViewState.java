/*
 * An immutable value of five fields: an optional Throwable, two flags, and a nullable user code
 * and verification URL. Equality, hashing and toString all walk the fields in declaration order.
 */
package app.viewmodel;

import app.util.Utils;
import se.i_2;

public final class GoogleLoginViewState {
    public final Throwable error;
    public final boolean isFinishOnMobileVisible;
    public final boolean isRefreshingUserCode;
    public final String userCode;
    public final String verificationUrl;

    /**
     * The int argument is unused: every reference field starts null and both flags false.
     */
    public GoogleLoginViewState(int i) {
        this((Throwable) null, false, false, (String) null, (String) null);
    }

    public GoogleLoginViewState(Throwable error, boolean isFinishOnMobileVisible, boolean isRefreshingUserCode, String userCode, String verificationUrl) {
        this.error = error;
        this.isFinishOnMobileVisible = isFinishOnMobileVisible;
        this.isRefreshingUserCode = isRefreshingUserCode;
        this.userCode = userCode;
        this.verificationUrl = verificationUrl;
    }

    public GoogleLoginViewState() {
        // Same all-empty state as the int constructor.
        this(0);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("GoogleLoginViewState(error=");
        stringBuilder.append(this.error);
        stringBuilder.append(", isFinishOnMobileVisible=");
        stringBuilder.append(this.isFinishOnMobileVisible);
        stringBuilder.append(", isRefreshingUserCode=");
        stringBuilder.append(this.isRefreshingUserCode);
        stringBuilder.append(", userCode=");
        stringBuilder.append(this.userCode);
        stringBuilder.append(", verificationUrl=");
        // The URL and the closing parenthesis are handed to Utils.appendPair, whose result is the
        // returned text.
        return Utils.appendPair(stringBuilder, this.verificationUrl, ")");
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // A 31-multiplier fold in declaration order, with nulls as 0 and flags as 1 or 0: h =
        // (((error*31 + finish)*31 + refreshing)*31 + userCode)*31 + url. With only
        // isFinishOnMobileVisible set, that is 1*31*31*31 = 29791.
        int hashCode = (((this.error == null ? 0 : this.error.hashCode()) * 31) + (this.isFinishOnMobileVisible ? 1 : 0)) * 31;
        if (this.isRefreshingUserCode) {
            i = 1;
        }
        hashCode = (((hashCode + i) * 31) + (this.userCode == null ? 0 : this.userCode.hashCode())) * 31;
        String str = this.verificationUrl;
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GoogleLoginViewState)) {
            return false;
        }
        GoogleLoginViewState googleLoginViewState = (GoogleLoginViewState) other;
        // The first differing field returns false; the flags compare with == and the other three
        // through i_2.a.
        if (!i_2.a(this.error, googleLoginViewState.error)) {
            return false;
        }
        if (this.isFinishOnMobileVisible != googleLoginViewState.isFinishOnMobileVisible) {
            return false;
        }
        if (this.isRefreshingUserCode != googleLoginViewState.isRefreshingUserCode) {
            return false;
        }
        if (!i_2.a(this.userCode, googleLoginViewState.userCode)) {
            return false;
        }
        return i_2.a(this.verificationUrl, googleLoginViewState.verificationUrl);
    }
}
