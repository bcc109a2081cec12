package analytics;

import eu.obvano.data.model.Profile;

/**
 * Keeps the session token and current profile in memory and writes every change through to
 * storage.
 */
public final class DefaultSessionState implements ProfileStore {
    public final String tokenSetVersion = "2.7.16";
    public final SessionStorage storage;
    public final boolean tokenSetChecked;
    public String token;
    public Long profileId;
    public Profile profile;
    public final kotlinx.coroutines.flow.h0_2 refreshSignal;

    public DefaultSessionState(SessionStorage storage, boolean tokenSetChecked) {
        this.storage = storage;
        this.tokenSetChecked = tokenSetChecked;
        this.profileId = storage.getProfileId();
        // With tokenSetChecked, a stored token that has no recorded tokenSetVersion is wiped from
        // storage and memory, so the session starts without a token.
        if (tokenSetChecked) {
            String version = storage.getTokenSetVersion();
            if (version != null) {
                xg.a_2.a.a("tokenSetVersion: %s", version);
                this.token = storage.getToken();
            } else {
                xg.a_2.a.a("tokenSetVersion: null -> removing token");
                storage.setToken(null);
                this.token = null;
            }
        } else {
            this.token = storage.getToken();
        }
        this.refreshSignal = i3.a_2.b(0, 0, null, 7);
    }

    @Override
    public final void setToken(String value) {
        this.token = value;
        this.storage.setToken(value);
        // The version is stored only alongside a non-null token and cleared with it, so a later
        // checked start never keeps a token that lacks a version.
        this.storage.setTokenSetVersion(value != null ? this.tokenSetVersion : null);
    }

    @Override
    public final void setProfile(Profile value) {
        this.profile = value;
        // profileId always follows profile; a null profile also removes the stored id.
        this.profileId = value != null ? value.id : null;
        this.storage.setProfileId(this.profileId);
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final kotlinx.coroutines.flow.h0_2 getProfileFlow() {
        return this.refreshSignal;
    }

    @Override
    public final Profile getProfile() {
        return this.profile;
    }

    @Override
    public final boolean isTokenSetChecked() {
        return this.tokenSetChecked;
    }

    @Override
    public final Long getProfileId() {
        return this.profileId;
    }

    @Override
    public final Object refreshProfile(je.d<? super fe.i_2> continuation) {
        kotlinx.coroutines.flow.h0_2 refreshSignal = this.refreshSignal;
        fe.i_2 unit = fe.i_2.a;
        // Emits Unit on refreshSignal; if that suspends, the suspension marker goes back to the
        // caller, otherwise Unit is returned.
        Object result = refreshSignal.c(unit, continuation);
        if (result == ke.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return unit;
    }
}
