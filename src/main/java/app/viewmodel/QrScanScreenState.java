/*
 * Immutable state of a QR-code submission screen: the scanned code, whether it was submitted,
 * whether a submission is in progress, and the last submit error. The start state has an empty
 * code, both flags false and no error. copy builds a changed state, using a bitmask to choose
 * which fields are kept from the old state.
 */
package app.viewmodel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class QrScanScreenState {

    @NotNull
    public final String code;
    public final boolean isSubmitted;
    public final boolean isSubmitting;

    @Nullable
    public final Throwable submitError;

    /**
     * Delegates to the int constructor, whose argument is not used.
     */
    public QrScanScreenState() {
        this(0);
    }

    // Each set bit of mask takes the matching value from state instead of the argument
    @NotNull
    public static QrScanScreenState copy(QrScanScreenState state, String code, boolean isSubmitted, boolean isSubmitting, @Nullable Throwable submitError, int mask) {
        // Example: mask 9 (bits 1 and 8) keeps the old code and error and takes the two flags from
        // the arguments; mask 0 uses every argument as given.
        if ((mask & 1) != 0) {
            code = state.code;
        }
        boolean submitted = (mask & 2) != 0 ? state.isSubmitted : isSubmitted;
        boolean submitting = (mask & 4) != 0 ? state.isSubmitting : isSubmitting;
        Throwable error = (mask & 8) != 0 ? state.submitError : submitError;
        // Checked after the mask step, so a null code argument is accepted when bit 1 makes copy
        // take the code from state.
        Intrinsics.checkNotNullParameter(code, "code");
        return new QrScanScreenState(code, submitted, submitting, error);
    }

    public QrScanScreenState(@NotNull String code, boolean isSubmitted, boolean isSubmitting, @Nullable Throwable submitError) {
        Intrinsics.checkNotNullParameter(code, "code");
        this.code = code;
        this.isSubmitted = isSubmitted;
        this.isSubmitting = isSubmitting;
        this.submitError = submitError;
    }

    /**
     * Compares all four fields; the error compares by identity, because Throwable does not
     * override equals.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QrScanScreenState)) {
            return false;
        }
        QrScanScreenState state = (QrScanScreenState) other;
        if (!Intrinsics.areEqual(this.code, state.code)) {
            return false;
        }
        if (this.isSubmitted != state.isSubmitted) {
            return false;
        }
        if (this.isSubmitting != state.isSubmitting) {
            return false;
        }
        if (!Intrinsics.areEqual(this.submitError, state.submitError)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // 31-multiplier fold in field order; a null error adds 0, so states differing only by a
        // null or non-null error usually hash differently.
        int codeHash = this.code.hashCode() * 31;
        int submitted = this.isSubmitted ? 1 : 0;
        int withSubmitted = (codeHash + submitted) * 31;
        int submitting = this.isSubmitting ? 1 : 0;
        int withSubmitting = (withSubmitted + submitting) * 31;
        Throwable th = this.submitError;
        int hashCode = th == null ? 0 : th.hashCode();
        return withSubmitting + hashCode;
    }

    @NotNull
    public String toString() {
        return "QrScanScreenState(code=" + this.code + ", isSubmitted=" + this.isSubmitted + ", isSubmitting=" + this.isSubmitting + ", submitError=" + this.submitError + ")";
    }

    /**
     * The mask is not read; this always gives the empty-code, idle, error-free state.
     */
    public QrScanScreenState(int mask) {
        this("", false, false, null);
    }
}
