/*
 * Keeps a profile list's state in an immutable ProfileListState, changed by reducing mutations. A
 * LoadProfiles action becomes the flow written by ProfileListBlock, which is given this view
 * model. reduce turns SetData into the stored list, SetError into an empty list with the error
 * text visible, and ClearError into the same state without the error. The state starts with an
 * empty Revisioned list and the progress bar shown.
 */
package app.viewmodel;

import app.tv.Revisioned;
import eu.obvano.data.model.Profile;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.flow.Flow;
import app.repository.ProfileRepository;
import util.NavUtils;

public final class ProfileListViewModel extends ReactorViewModel {

    public final ProfileRepository profileRepository;

    public ProfileListViewModel(ProfileRepository profileRepository,
                                kotlinx.coroutines.CoroutineDispatcher defaultDispatcher) {
        super(new ProfileListState(0), defaultDispatcher);
        this.profileRepository = profileRepository;
    }

    public abstract static class ProfileAction {
        public static final class LoadProfiles extends ProfileAction {
            /**
             * LoadProfiles carries no data, so one shared instance stands for every load request.
             */
            public static final ProfileAction.LoadProfiles INSTANCE = new ProfileAction.LoadProfiles();
            static {
                // When this class is initialised first, the outer field was read before INSTANCE was set.
                ProfileAction.LoadProfiles = INSTANCE;
            }
        }

        /** The shared LoadProfiles, for callers that name it as a value. */
        public static LoadProfiles LoadProfiles = ProfileAction.LoadProfiles.INSTANCE;

        public static final class SetProfiles extends ProfileAction {
            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ProfileAction.SetProfiles)) {
                    return false;
                }
                if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) null, null)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                throw null;
            }

            @Override
            public final String toString() {
                return "SetProfiles(profiles=null)";
            }
        }
    }

    @Override
    public final Flow mutate(Object action) {
        // The cast throws ClassCastException for any object that is not a ProfileAction.
        ProfileAction profileAction = (ProfileAction) action;
        if (profileAction instanceof ProfileAction.SetProfiles) {
            new ProfileMutation.SetData(null);
            throw null;
        }
        // Any other action throws instead of being ignored, unlike ChannelCardsViewModel, which
        // logs and returns an empty flow.
        if (!(profileAction instanceof ProfileAction.LoadProfiles)) {
            throw new NoWhenBranchMatchedException();
        }
        // ProfileListBlock holds the loading body; FlowKt.flow makes the flow cold, so that body
        // runs only when the flow is collected.
        return kotlinx.coroutines.flow.FlowKt.flow(new ProfileListBlock(this, null));
    }

    /**
     * The state changes reduce applies, one branch per subtype.
     */
    public abstract static class ProfileMutation {
        public static final class SetData extends ProfileMutation {

            /**
             * hashCode calls profiles.hashCode(), so the list must not be null when the mutation
             * is hashed.
             */
            public final List<Profile> profiles;

            public SetData(List<Profile> profiles) {
                this.profiles = profiles;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ProfileMutation.SetData)) {
                    return false;
                }
                if (!se.i_2.a(profiles, ((ProfileMutation.SetData) other).profiles)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return profiles.hashCode();
            }

            @Override
            public final String toString() {
                return "SetData(profiles=" + profiles + ")";
            }
        }

        public static final class SetError extends ProfileMutation {

            /**
             * hashCode calls error.hashCode(), so error must not be null when the mutation is
             * hashed.
             */
            public final Throwable error;

            public SetError(Throwable error) {
                this.error = error;
            }

            @Override
            public final boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ProfileMutation.SetError)) {
                    return false;
                }
                if (!se.i_2.a(error, ((ProfileMutation.SetError) other).error)) {
                    return false;
                }
                return true;
            }

            @Override
            public final int hashCode() {
                return error.hashCode();
            }

            @Override
            public final String toString() {
                return "SetError(exception=" + error + ")";
            }
        }

        public static final class ClearError extends ProfileMutation {
            /**
             * Stateless singleton; with Object's identity equals it compares equal only to itself.
             */
            public static final ProfileMutation.ClearError INSTANCE = new ProfileMutation.ClearError();
        }

        /** The shared ClearError, for callers that name it as a value. */
        public static ClearError ClearError = ProfileMutation.ClearError.INSTANCE;
    }

    @Override
    public final Object reduce(Object mutation, Object state) {
        ProfileMutation profileMutation = (ProfileMutation) mutation;
        ProfileListState listState = (ProfileListState) state;

        if (profileMutation instanceof ProfileMutation.SetData) {
            // Loaded data clears any earlier error and hides both the error text and the progress
            // bar; the list is stored through NavUtils.withValue on the current Revisioned.
            Revisioned<List<Profile>> profiles = NavUtils.withValue(listState.profiles, ((ProfileMutation.SetData) profileMutation).profiles);
            return new ProfileListState(null, false, false, profiles);
        }
        if (profileMutation instanceof ProfileMutation.SetError) {
            // On error the profile list is replaced with kotlin.collections.CollectionsKt.emptyList(), the error text is shown and the
            // progress bar is hidden.
            Revisioned<List<Profile>> profiles = NavUtils.withValue(listState.profiles, kotlin.collections.CollectionsKt.emptyList());
            return new ProfileListState(((ProfileMutation.SetError) profileMutation).error, true, false, profiles);
        }
        if (profileMutation instanceof ProfileMutation.ClearError) {
            // Only the error and its text are reset; the progress flag and the same profiles
            // object are carried over unchanged.
            return new ProfileListState(null, false, listState.isProgressBarVisible, listState.profiles);
        }
        // Reached only by a ProfileMutation subtype none of the branches above matches.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Fields are final; reduce builds every new state through the four-argument constructor rather
     * than a masked copy.
     */
    public static final class ProfileListState {
        public final Throwable error;
        public final boolean isErrorTextViewVisible;
        public final boolean isProgressBarVisible;
        public final Revisioned<List<Profile>> profiles;

        public ProfileListState(Throwable error, boolean isErrorTextViewVisible, boolean isProgressBarVisible, Revisioned<List<Profile>> profiles) {
            this.error = error;
            this.isErrorTextViewVisible = isErrorTextViewVisible;
            this.isProgressBarVisible = isProgressBarVisible;
            this.profiles = profiles;
        }

        // Initial state: progress bar shown, no profiles yet.
        public ProfileListState(int i) {
            this(null, false, true, new Revisioned<>(1, kotlin.collections.CollectionsKt.emptyList()));
        }

        public ProfileListState() {
            // Delegates to the int constructor, so both build the same initial state.
            this(0);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ProfileListState)) {
                return false;
            }
            ProfileListState otherState = (ProfileListState) other;
            if (!se.i_2.a(error, otherState.error)) {
                return false;
            }
            if (isErrorTextViewVisible != otherState.isErrorTextViewVisible) {
                return false;
            }
            if (isProgressBarVisible != otherState.isProgressBarVisible) {
                return false;
            }
            if (!se.i_2.a(profiles, otherState.profiles)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Same 31-multiplier scheme as the other states, but profiles is added last without a
            // final multiply. Example: error null, error text shown, progress hidden gives 0, then
            // 31, then 961, plus profiles.hashCode().
            int result = (error == null ? 0 : error.hashCode()) * 31;
            result = (result + (isErrorTextViewVisible ? 1 : 0)) * 31;
            result = (result + (isProgressBarVisible ? 1 : 0)) * 31;
            return profiles.hashCode() + result;
        }

        @Override
        public final String toString() {
            return "State(error=" + error + ", isErrorTextViewVisible=" + isErrorTextViewVisible + ", isProgressBarVisible=" + isProgressBarVisible + ", profiles="
                    + profiles + ")";
        }
    }

    /** The mutation stage of the base pipeline; mutate holds its body. */
    @Override
    public final kotlinx.coroutines.flow.Flow actionToMutations(Object action) {
        return mutate(action);
    }
}
