/*
 * Models each state a player screen can be in as a nested subclass of the abstract PlayerState, so
 * callers branch on the subtype. Idle, Loading and Stopped carry no data and are shared single
 * objects, compared by identity. The other states carry a value and get value-based equals,
 * hashCode and toString. Two states built from equal fields are therefore equal.
 */
package eu.obvano.player;

import eu.obvano.data.model.LockedAssetPlaceholder;
import eu.obvano.data.model.Profile;
import eu.obvano.data.model.Stream;
import internal.Intrinsics;

/**
 * Abstract and memberless: only the nested subclasses below are ever instantiated.
 */
public abstract class PlayerState {

    public static final class IdleState extends PlayerState {
        public static final IdleState instance = new IdleState();
        /**
         * A second name for the very same object as instance, so either reference passes an
         * identity comparison.
         */
        public static final IdleState INSTANCE = instance;
    }

    /**
     * No equals override here or in IdleState or StoppedState, so two objects of one of these
     * types are equal only if identical; compare against the shared instance.
     */
    public static final class LoadingState extends PlayerState {
        public static final LoadingState instance = new LoadingState();
    }

    public static final class PlayingState extends PlayerState {
        public final boolean isCastEnabled;
        public final boolean isShareEnabled;

        public final Stream stream;

        /**
         * May be null; hashCode maps a null URL to 0.
         */
        public final String watermarkImageUrl;

        public PlayingState(boolean isCastEnabled, boolean isShareEnabled, Stream stream, String watermarkImageUrl) {
            this.isCastEnabled = isCastEnabled;
            this.isShareEnabled = isShareEnabled;
            this.stream = stream;
            this.watermarkImageUrl = watermarkImageUrl;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PlayingState)) {
                return false;
            }
            PlayingState playingState = (PlayingState) obj;
            // The && chain short-circuits, so the cheap boolean tests run first and the stream and
            // URL are compared only when both flags match.
            return this.isCastEnabled == playingState.isCastEnabled && this.isShareEnabled == playingState.isShareEnabled && Intrinsics.areEqual(this.stream, playingState.stream) && Intrinsics.areEqual(this.watermarkImageUrl, playingState.watermarkImageUrl);
        }

        @Override
        public final int hashCode() {
            int castHash = this.isCastEnabled ? 1 : 0;
            // A 31-multiplier fold over the fields in declaration order. For example, cast true
            // and share false give (1*31+0)*31 = 961, plus the stream's hash. That sum is then
            // multiplied by 31 and the URL hash is added.
            int result = (((castHash * 31) + (this.isShareEnabled ? 1 : 0)) * 31) + this.stream.hashCode();
            String imageUrl = this.watermarkImageUrl;
            return (result * 31) + (imageUrl == null ? 0 : imageUrl.hashCode());
        }

        @Override
        public final String toString() {
            // Prints the short name Playing rather than the class name, as do the other toString
            // methods below.
            return "Playing(isCastEnabled=" + this.isCastEnabled + ", isShareEnabled=" + this.isShareEnabled + ", stream=" + this.stream + ", watermarkImageUrl=" + this.watermarkImageUrl + ')';
        }
    }

    public static final class PinRequiredState extends PlayerState {

        public final Profile profile;

        public PinRequiredState(Profile profile) {
            // A null profile is rejected here, which is why hashCode can call profile.hashCode()
            // without a null test.
            Intrinsics.checkNotNullParameter(profile, "profile");
            this.profile = profile;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof PinRequiredState) && Intrinsics.areEqual(this.profile, ((PinRequiredState) obj).profile);
        }

        @Override
        public final int hashCode() {
            return this.profile.hashCode();
        }

        @Override
        public final String toString() {
            return "PinRequired(profile=" + this.profile + ')';
        }
    }

    public static final class LockedState extends PlayerState {

        /**
         * Not null-checked in the constructor, so it may be null; hashCode then returns 0.
         */
        public final LockedAssetPlaceholder placeholder;

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof LockedState) && Intrinsics.areEqual(this.placeholder, ((LockedState) obj).placeholder);
        }

        @Override
        public final int hashCode() {
            LockedAssetPlaceholder lockedAssetPlaceholder = this.placeholder;
            if (lockedAssetPlaceholder == null) {
                return 0;
            }
            return lockedAssetPlaceholder.hashCode();
        }

        @Override
        public final String toString() {
            return "Locked(placeholder=" + this.placeholder + ')';
        }

        public LockedState(LockedAssetPlaceholder lockedAssetPlaceholder) {
            this.placeholder = lockedAssetPlaceholder;
        }
    }

    public static final class StoppedState extends PlayerState {
        public static final StoppedState instance = new StoppedState();
    }

    public static final class ErrorState extends PlayerState {

        public final Throwable error;

        public ErrorState(Throwable error) {
            // A null error is rejected here. Equality then falls to the Throwable's own equals,
            // and Throwable does not override it, so two distinct exceptions with the same message
            // are unequal unless their class overrides equals.
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof ErrorState) && Intrinsics.areEqual(this.error, ((ErrorState) obj).error);
        }

        @Override
        public final int hashCode() {
            return this.error.hashCode();
        }

        @Override
        public final String toString() {
            return "Error(error=" + this.error + ')';
        }
    }

    public static final class OutageState extends PlayerState {

        /**
         * May be null; hashCode returns 0 for it.
         */
        public final String outageImageUrl;

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof OutageState) && Intrinsics.areEqual(this.outageImageUrl, ((OutageState) obj).outageImageUrl);
        }

        @Override
        public final int hashCode() {
            String url = this.outageImageUrl;
            if (url == null) {
                return 0;
            }
            return url.hashCode();
        }

        @Override
        public final String toString() {
            return "Outage(outageImageUrl=" + this.outageImageUrl + ')';
        }

        public OutageState(String outageImageUrl) {
            this.outageImageUrl = outageImageUrl;
        }
    }
}
