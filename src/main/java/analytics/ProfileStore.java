package analytics;

import eu.obvano.data.model.Profile;

/**
 * Holds the current profile and session token; both can be cleared by passing null.
 */
public interface ProfileStore {
    Profile getProfile();

    Long getProfileId();

    kotlinx.coroutines.flow.h0_2 getProfileFlow();

    String getToken();

    boolean hasProfile();

    Object refreshProfile(je.d<? super fe.i_2> continuation);

    void setProfile(Profile profile);

    void setToken(String token);
}
