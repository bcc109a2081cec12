/*
 * Closed family of playback errors, each able to turn itself into a user-facing message through
 * resolveId from DeviceIdProvider. The private base constructor means only the nested classes here
 * can extend it. Cases without data are singletons reached through instance, while
 * InvalidResponseCode and Mw carry data and define value equality. resolveId tests the runtime
 * class in turn and reads a string resource from the given Context, except Mw, which hands off to
 * its wrapped MwException.
 */
package eu.obvano.player;

import android.content.Context;

import br.darkflix.darkflixplus.tv.R;

import eu.obvano.data.network.exceptions.MwException;

import java.io.IOException;

import kotlin.NoWhenBranchMatchedException;

import analytics.DeviceIdProvider;

import kotlin.jvm.internal.Intrinsics;

public abstract class PlayerException extends IOException implements DeviceIdProvider {

    /**
     * Private so that no class outside this one can subclass it, which keeps the branches in
     * resolveId complete.
     */
    private PlayerException() {
    }

    public static final class ConnectivityIssue extends PlayerException {
        /**
         * Single shared instance; the private constructor prevents any other, so identity
         * comparison works for this case.
         */
        public static final ConnectivityIssue instance = new ConnectivityIssue();

        private ConnectivityIssue() {
        }
    }

    public static final class InvalidResponseCode extends PlayerException {

        /**
         * Response status code that made playback fail; resolveId checks it for 403 and 404.
         */
        public final int responseCode;

        public InvalidResponseCode(int responseCode) {
            this.responseCode = responseCode;
        }

        /**
         * Two instances are equal when their codes match, and hashCode returns the code itself, so
         * equal objects hash alike.
         */
        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof InvalidResponseCode)) return false;
            InvalidResponseCode that = (InvalidResponseCode) o;
            return responseCode == that.responseCode;
        }

        @Override
        public final int hashCode() {
            return responseCode;
        }

        @Override
        public final String toString() {
            return "InvalidResponseCode(responseCode=" + responseCode + ")";
        }
    }

    public static final class Mw extends PlayerException {

        /**
         * Wrapped MwException whose own resolveId supplies this case's message.
         */
        public final MwException mwException;

        public Mw(MwException mwException) {
            this.mwException = mwException;
        }

        /**
         * Equality compares the wrapped exceptions with a null-safe equals, consistent with
         * hashCode, which hashes the same field.
         */
        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Mw)) return false;
            Mw mw = (Mw) o;
            if (!Intrinsics.areEqual(mwException, mw.mwException)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            return mwException.hashCode();
        }

        @Override
        public final String toString() {
            return "Mw(mwException=" + mwException + ")";
        }
    }

    public static final class TvInputIdNotFound extends PlayerException {
        public static final TvInputIdNotFound instance = new TvInputIdNotFound();

        private TvInputIdNotFound() {
        }
    }

    public static final class UnableToDecrypt extends PlayerException {
        public static final UnableToDecrypt instance = new UnableToDecrypt();

        private UnableToDecrypt() {
        }
    }

    public static final class UnableToInsertChannelIntoTvInputDb extends PlayerException {
        public static final UnableToInsertChannelIntoTvInputDb instance = new UnableToInsertChannelIntoTvInputDb();

        private UnableToInsertChannelIntoTvInputDb() {
        }
    }

    public static final class UnsupportedDrm extends PlayerException {
        public static final UnsupportedDrm instance = new UnsupportedDrm();

        private UnsupportedDrm() {
        }
    }

    public static final class Unknown extends PlayerException {
        public static final Unknown instance = new Unknown();

        private Unknown() {
        }
    }

    /**
     * Maps each subclass to a string resource. Several cases share message_something_went_wrong,
     * so the text alone does not identify the case.
     */
    @Override
    public final String resolveId(Context context) {
        String string;
        if (this instanceof ConnectivityIssue) {
            string = context.getString(R.string.message_player_connectivity_error);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…layer_connectivity_error)");
            return string;
        } else if (this instanceof InvalidResponseCode) {
            int responseCode = ((InvalidResponseCode) this).responseCode;
            // Only 403 and 404 select mw_exception_902; any other code, for example 500 or 0,
            // falls back to the connectivity message.
            string = responseCode != 403 && responseCode != 404
                    ? context.getString(R.string.message_player_connectivity_error)
                    : context.getString(R.string.mw_exception_902);
            Intrinsics.checkNotNullExpressionValue(string, "when (this.responseCode)…vity_error)\n            }");
            return string;
        } else if (this instanceof Mw) {
            // Delegates instead of reading a resource here, so the message depends entirely on the
            // wrapped exception.
            return ((Mw) this).mwException.resolveId(context);
        } else if (this instanceof TvInputIdNotFound) {
            string = context.getString(R.string.message_something_went_wrong);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…age_something_went_wrong)");
            return string;
        } else if (this instanceof UnableToDecrypt) {
            string = context.getString(R.string.message_content_encrypted);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…essage_content_encrypted)");
            return string;
        } else if (this instanceof UnableToInsertChannelIntoTvInputDb) {
            string = context.getString(R.string.message_something_went_wrong);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…age_something_went_wrong)");
            return string;
        } else if (this instanceof UnsupportedDrm) {
            string = context.getString(R.string.label_drm_unsupported);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.label_drm_unsupported)");
            return string;
        } else if (this instanceof Unknown) {
            string = context.getString(R.string.message_something_went_wrong);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…age_something_went_wrong)");
            return string;
        } else {
            // Reached only by a subclass with no branch above, so any new nested case needs its
            // own branch or it throws here.
            throw new NoWhenBranchMatchedException();
        }
    }
}
