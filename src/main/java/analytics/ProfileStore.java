package analytics;

import eu.obvano.data.model.Profile;

/**
 * Holds the current profile and session token; both can be cleared by passing null.
 */
public interface ProfileStore {
    Profile getProfile();

    /**
     * The selected profile, or null (same as getProfile).
     */
    default Profile getCurrentProfile() {
        return getProfile();
    }

    /**
     * The selected profile, or null, under the name the account screen calls.
     */
    default Profile currentProfile() {
        return getProfile();
    }

    /**
     * Whether a session token is held.
     */
    default boolean isLoggedIn() {
        return getToken() != null;
    }

    Long getProfileId();

    kotlinx.coroutines.flow.MutableSharedFlow getProfileFlow();

    String getToken();

    boolean hasProfile();

    Object refreshProfile(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);

    void setProfile(Profile profile);

    void setToken(String token);
}
