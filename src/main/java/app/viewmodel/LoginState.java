/*
 * Models login outcomes as subclasses of one abstract Parcelable, so a state can be written into
 * and restored from a Parcel. Cancelled, Loading and Success carry no data: each writes a single
 * int, and its creator hands back the shared INSTANCE. The other states carry portal, profile,
 * vendor, token or navigation data and write those fields in a fixed order that their Creator
 * reads back in the same order. Error writes nothing, so an Error restored from a parcel holds a
 * null throwable. Data-carrying states compare by field value; the three singletons do not
 * override equals and compare by identity.
 */
package app.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import eu.obvano.data.model.Portal;
import eu.obvano.data.model.Profile;
import eu.obvano.data.model.Vendor;

import java.util.ArrayList;
import java.util.List;

/**
 * Every subclass returns 0 from describeContents, meaning none of their parcels carry file
 * descriptors.
 */
public abstract class LoginState implements Parcelable {
    public static final class Cancelled
            extends LoginState {
        public static final LoginState.Cancelled INSTANCE = new LoginState.Cancelled();
        static {
            // When this class is initialised first, the outer field was read before INSTANCE was set.
            LoginState.Cancelled = INSTANCE;
        }
        /**
         * Android finds the Creator through this public static field named CREATOR. Without it,
         * unparcelling this class fails.
         */
        public static final Parcelable.Creator<LoginState.Cancelled> CREATOR = new LoginState.Cancelled.CancelledCreator();

        public static final class CancelledCreator
                implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel in) {
                se.i_2.f(in, "parcel");
                // The int that writeToParcel wrote is read and discarded to keep the read position
                // in step. The shared INSTANCE is returned, so identity comparisons against it
                // still hold after a round trip.
                in.readInt();
                return LoginState.Cancelled.INSTANCE;
            }

            @Override
            public final Object[] newArray(int size) {
                // The framework calls this when it unparcels typed arrays of this class; the array
                // size is used as given.
                return new LoginState.Cancelled[size];
            }
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            se.i_2.f(out, "out");
            // A constant 1 is the whole payload. Only its presence matters, because the creator
            // consumes it without looking at the value.
            out.writeInt(1);
        }
    }

    /** The shared Cancelled, for callers that name it as a value. */
    public static Cancelled Cancelled = LoginState.Cancelled.INSTANCE;

    public static final class Error
            extends LoginState {
        public final Throwable error;
        public static final Parcelable.Creator<LoginState.Error> CREATOR = new LoginState.Error.ErrorCreator();

        public Error(Throwable error) {
            this.error = error;
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof LoginState.Error)) {
                return false;
            }
            LoginState.Error other = (LoginState.Error) object;
            return se.i_2.a(this.error, other.error);
        }

        @Override
        public final int hashCode() {
            // A null error hashes to 0, which is the case for every Error restored by
            // ErrorCreator.
            return this.error == null ? 0 : this.error.hashCode();
        }

        @Override
        public final String toString() {
            return "Error(error=" + this.error + ")";
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            // Nothing is written to the parcel, so the throwable does not survive parcelling, and
            // ErrorCreator reads nothing back.
            se.i_2.f(parcel, "out");
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        public static final class ErrorCreator
                implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel in) {
                se.i_2.f(in, "parcel");
                // Consumes no bytes, matching writeToParcel, and rebuilds the state with a null
                // throwable.
                return new LoginState.Error((Throwable) null);
            }

            @Override
            public final Object[] newArray(int size) {
                return new LoginState.Error[size];
            }
        }

    }

    public static final class LoggedIn
            extends LoginState {
        public final Portal portal;
        public final Profile profile;
        /**
         * Unlike the other four parameters, startupAction is not passed to se.i_2.f in the
         * constructor, and hashCode maps a null startupAction to 0.
         */
        public final NavigationAction startupAction;
        public final String token;
        public final Vendor vendor;
        public static final Parcelable.Creator<LoginState.LoggedIn> CREATOR = new LoginState.LoggedIn.LoggedInCreator();

        public LoggedIn(Portal portal, Profile profile, NavigationAction startupAction, String token, Vendor vendor) {
            se.i_2.f(portal, "portal");
            se.i_2.f(profile, "profile");
            se.i_2.f(token, "token");
            se.i_2.f(vendor, "vendor");
            this.portal = portal;
            this.profile = profile;
            this.startupAction = startupAction;
            this.token = token;
            this.vendor = vendor;
        }

        @Override
        public final int hashCode() {
            // Folds portal, profile and startupAction with 31, then adds token and multiplies by
            // 31, then adds vendor last with no further multiply. With hashes 1, 2, 0, 3 and 4,
            // result is ((1*31+2)*31+0)*31 = 31713, and the return value is 4 + 31716*31 = 983200.
            int result = ((((this.portal.hashCode() * 31) + this.profile.hashCode()) * 31) + (this.startupAction == null ? 0 : this.startupAction.hashCode())) * 31;
            return this.vendor.hashCode() + (result + (this.token == null ? 0 : this.token.hashCode())) * 31;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            se.i_2.f(out, "out");
            // Fields are written in the order portal, profile, startupAction, token, vendor, and
            // LoggedInCreator reads them in that exact order. Changing the order on one side
            // without the other scrambles the restored state.
            out.writeParcelable(this.portal, flags);
            out.writeParcelable(this.profile, flags);
            // If startupAction is null, writeParcelable writes a null marker, and readParcelable
            // returns null for it on the way back.
            out.writeParcelable(this.startupAction, flags);
            out.writeString(this.token);
            out.writeParcelable(this.vendor, flags);
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof LoginState.LoggedIn)) {
                return false;
            }
            LoginState.LoggedIn other = (LoginState.LoggedIn) object;
            if (!se.i_2.a(this.portal, other.portal)) {
                return false;
            }
            if (!se.i_2.a(this.profile, other.profile)) {
                return false;
            }
            if (!se.i_2.a(this.startupAction, other.startupAction)) {
                return false;
            }
            if (!se.i_2.a(this.token, other.token)) {
                return false;
            }
            return se.i_2.a(this.vendor, other.vendor);
        }

        @Override
        public final String toString() {
            return "LoggedIn(portal=" + this.portal + ", profile=" + this.profile + ", startupAction=" + this.startupAction + ", token=" + this.token + ", vendor=" + this.vendor + ")";
        }

        public static final class LoggedInCreator
                implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel in) {
                se.i_2.f(in, "parcel");
                // Each readParcelable uses this class's loader so the portal, profile, action and
                // vendor classes can be resolved. If the stream is out of step with writeToParcel,
                // the casts throw ClassCastException.
                return new LoginState.LoggedIn((Portal) in.readParcelable(LoginState.LoggedIn.class.getClassLoader()), (Profile) in.readParcelable(LoginState.LoggedIn.class.getClassLoader()), (NavigationAction) in.readParcelable(LoginState.LoggedIn.class.getClassLoader()), in.readString(), (Vendor) in.readParcelable(LoginState.LoggedIn.class.getClassLoader()));
            }

            @Override
            public final Object[] newArray(int size) {
                return new LoginState.LoggedIn[size];
            }
        }

    }

    public static final class Loading
            extends LoginState {
        /**
         * LoadingCreator returns this instance, so identity checks against LoginState.Loading
         * survive a parcel round trip.
         */
        public static final LoginState.Loading INSTANCE = new LoginState.Loading();
        static {
            // When this class is initialised first, the outer field was read before INSTANCE was set.
            LoginState.Loading = INSTANCE;
        }
        public static final Parcelable.Creator<LoginState.Loading> CREATOR = new LoginState.Loading.LoadingCreator();

        public static final class LoadingCreator
                implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel in) {
                se.i_2.f(in, "parcel");
                // Discards the constant int written by writeToParcel so the parcel's read position
                // stays aligned.
                in.readInt();
                return LoginState.Loading.INSTANCE;
            }

            @Override
            public final Object[] newArray(int size) {
                return new LoginState.Loading[size];
            }
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            se.i_2.f(parcel, "out");
            // A single constant int is the whole payload, just as for Cancelled and Success.
            parcel.writeInt(1);
        }
    }

    /** The shared Loading, for callers that name it as a value. */
    public static Loading Loading = LoginState.Loading.INSTANCE;

    public static final class PinNeeded
            extends LoginState {
        public final Profile profile;
        public final String token;
        public static final Parcelable.Creator<LoginState.PinNeeded> CREATOR = new LoginState.PinNeeded.PinNeededCreator();

        public PinNeeded(Profile profile, String token) {
            se.i_2.f(profile, "profile");
            se.i_2.f(token, "token");
            this.profile = profile;
            this.token = token;
        }

        @Override
        public final int hashCode() {
            // Profile is hashed first, then token; profile hash 2 and token hash 3 give 2*31+3 =
            // 65.
            return (this.profile.hashCode() * 31) + this.token.hashCode();
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            se.i_2.f(out, "out");
            // Writes profile and then token, the order PinNeededCreator reads them in.
            out.writeParcelable(this.profile, flags);
            out.writeString(this.token);
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof LoginState.PinNeeded)) {
                return false;
            }
            LoginState.PinNeeded other = (LoginState.PinNeeded) object;
            if (!se.i_2.a(this.profile, other.profile)) {
                return false;
            }
            return se.i_2.a(this.token, other.token);
        }

        @Override
        public final String toString() {
            return "PinNeeded(profile=" + this.profile + ", token=" + this.token + ")";
        }

        public static final class PinNeededCreator
                implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel in) {
                se.i_2.f(in, "parcel");
                // Reads the profile with this class's loader before the token string, mirroring
                // writeToParcel.
                return new LoginState.PinNeeded((Profile) in.readParcelable(LoginState.PinNeeded.class.getClassLoader()), in.readString());
            }

            @Override
            public final Object[] newArray(int size) {
                return new LoginState.PinNeeded[size];
            }
        }

    }

    public static final class ProfileNeeded
            extends LoginState {
        public final List<Profile> profiles;
        public final String token;
        public static final Parcelable.Creator<LoginState.ProfileNeeded> CREATOR = new LoginState.ProfileNeeded.ProfileNeededCreator();

        /**
         * Parameters come token first, then profiles, the reverse of the field and parcel order.
         * The list reference is stored as given, so later changes to the caller's list show
         * through this state.
         */
        public ProfileNeeded(String token, List profiles) {
            se.i_2.f(token, "token");
            this.profiles = profiles;
            this.token = token;
        }

        @Override
        public final int hashCode() {
            // A list hash of 10 and a token hash of 1 give 10*31+1 = 311.
            return (this.profiles.hashCode() * 31) + this.token.hashCode();
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            se.i_2.f(parcel, "out");
            List<Profile> list = this.profiles;
            // The size goes first so the creator knows how many profiles to read before the token.
            // Two profiles are written as 2, profile, profile, token.
            parcel.writeInt(list.size());
            List<Profile> profiles = list;
            for (Profile profile : profiles) {
                parcel.writeParcelable(profile, flags);
            }
            parcel.writeString(this.token);
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof LoginState.ProfileNeeded)) {
                return false;
            }
            LoginState.ProfileNeeded other = (LoginState.ProfileNeeded) object;
            if (!se.i_2.a(this.profiles, other.profiles)) {
                return false;
            }
            return se.i_2.a(this.token, other.token);
        }

        @Override
        public final String toString() {
            return "ProfileNeeded(profiles=" + this.profiles + ", token=" + this.token + ")";
        }

        public static final class ProfileNeededCreator
                implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel in) {
                se.i_2.f(in, "parcel");
                // A count of 0 skips straight to reading the token. A negative count makes the
                // ArrayList constructor throw IllegalArgumentException.
                int count = in.readInt();
                ArrayList arrayList = new ArrayList(count);
                int index = 0;
                // The profile count is written first, then each profile, then the token.
                while (true) {
                    if (index == count) {
                        // The token is read only after the loop ends because it follows the
                        // profiles in the parcel. The constructor still takes the token as its
                        // first argument.
                        return new LoginState.ProfileNeeded(in.readString(), arrayList);
                    }
                    arrayList.add((Profile) in.readParcelable(LoginState.ProfileNeeded.class.getClassLoader()));
                    ++index;
                }
            }

            @Override
            public final Object[] newArray(int size) {
                return new LoginState.ProfileNeeded[size];
            }
        }
    }

    /**
     * A token is known but no profile is stored yet; the user must pick one.
     */
    public static final class RequiresProfile
            extends LoginState {
        public final String token;
        public static final Parcelable.Creator<LoginState.RequiresProfile> CREATOR = new LoginState.RequiresProfile.RequiresProfileCreator();

        public RequiresProfile(String token) {
            // checkNotNullParameter throws on a null token, so a parcel whose string reads back as
            // null makes RequiresProfileCreator fail here.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "token");
            this.token = token;
        }

        @Override
        public final int hashCode() {
            return this.token.hashCode();
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
            // The token string is the whole payload, and RequiresProfileCreator reads it back with
            // readString.
            out.writeString(this.token);
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof LoginState.RequiresProfile)) {
                return false;
            }
            return kotlin.jvm.internal.Intrinsics.areEqual(this.token, ((LoginState.RequiresProfile) object).token);
        }

        @Override
        public final String toString() {
            return "RequiresProfile(token=" + this.token + ")";
        }

        public static final class RequiresProfileCreator
                implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel in) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(in, "parcel");
                // Reads the single string written by writeToParcel and passes it through the
                // constructor's null check.
                return new LoginState.RequiresProfile(in.readString());
            }

            @Override
            public final Object[] newArray(int size) {
                return new LoginState.RequiresProfile[size];
            }
        }
    }

    /**
     * The portal is loaded and no stored profile could be used; the user picks one. The token may
     * be null.
     */
    public static final class ProfilesNeedSelection
            extends LoginState {
        public final Portal portal;
        public final String token;
        public static final Parcelable.Creator<LoginState.ProfilesNeedSelection> CREATOR = new LoginState.ProfilesNeedSelection.ProfilesNeedSelectionCreator();

        public ProfilesNeedSelection(Portal portal, String token) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(portal, "portal");
            this.portal = portal;
            this.token = token;
        }

        @Override
        public final int hashCode() {
            // A null token contributes 0, so portal hash 7 with no token gives 7*31 = 217.
            return (this.portal.hashCode() * 31) + (this.token == null ? 0 : this.token.hashCode());
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
            // Writes portal, then token. ProfilesNeedSelectionCreator reads them in this order.
            out.writeParcelable(this.portal, flags);
            out.writeString(this.token);
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof LoginState.ProfilesNeedSelection)) {
                return false;
            }
            LoginState.ProfilesNeedSelection other = (LoginState.ProfilesNeedSelection) object;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.portal, other.portal)) {
                return false;
            }
            return kotlin.jvm.internal.Intrinsics.areEqual(this.token, other.token);
        }

        @Override
        public final String toString() {
            return "ProfilesNeedSelection(portal=" + this.portal + ", token=" + this.token + ")";
        }

        public static final class ProfilesNeedSelectionCreator
                implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel in) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(in, "parcel");
                // Reads the portal before the token, matching writeToParcel. A null token comes
                // back as null, which this constructor accepts.
                return new LoginState.ProfilesNeedSelection((Portal) in.readParcelable(LoginState.ProfilesNeedSelection.class.getClassLoader()), in.readString());
            }

            @Override
            public final Object[] newArray(int size) {
                return new LoginState.ProfilesNeedSelection[size];
            }
        }
    }

    public static final class Success
            extends LoginState {
        /**
         * SuccessCreator hands back this instance, so identity checks against LoginState.Success
         * still work after unparcelling.
         */
        public static final LoginState.Success INSTANCE = new LoginState.Success();
        static {
            // When this class is initialised first, the outer field was read before INSTANCE was set.
            LoginState.Success = INSTANCE;
        }
        public static final Parcelable.Creator<LoginState.Success> CREATOR = new LoginState.Success.SuccessCreator();

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            se.i_2.f(out, "out");
            out.writeInt(1);
        }

        public static final class SuccessCreator
                implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                se.i_2.f(parcel, "parcel");
                // Discards the constant int from writeToParcel so the next read starts at the
                // right position.
                parcel.readInt();
                return LoginState.Success.INSTANCE;
            }

            @Override
            public final Object[] newArray(int size) {
                return new LoginState.Success[size];
            }
        }

    }

    /** The shared Success, for callers that name it as a value. */
    public static Success Success = LoginState.Success.INSTANCE;

}
