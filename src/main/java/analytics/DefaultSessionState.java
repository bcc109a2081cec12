/*
 * Keeps the session's token, profile id and profile in memory and writes the token and profile id
 * through to SessionStorage. The constructor loads the stored id and token. When tokenSetChecked
 * is true, a stored token is kept only if a token set version was stored with it; otherwise it is
 * erased from storage. refreshProfile pushes a Unit onto refreshSignal, which getProfileFlow
 * exposes to collectors.
 */
package analytics;

import eu.obvano.data.model.Profile;

public final class DefaultSessionState implements ProfileStore {
    /**
     * Stored next to every non-null token, so the constructor check can tell a token saved by
     * setToken from one stored without a version.
     */
    public final String tokenSetVersion = "2.7.16";
    public final SessionStorage storage;
    public final boolean tokenSetChecked;
    public String token;
    public Long profileId;
    /**
     * Held only in memory. After a restart profileId comes back from storage but profile stays
     * null until setProfile runs, so hasProfile can be true while getProfile returns null.
     */
    public Profile profile;
    public final kotlinx.coroutines.flow.MutableSharedFlow refreshSignal;

    public DefaultSessionState(SessionStorage storage, boolean tokenSetChecked) {
        this.storage = storage;
        this.tokenSetChecked = tokenSetChecked;
        this.profileId = storage.getProfileId();
        if (tokenSetChecked) {
            String version = storage.getTokenSetVersion();
            if (version != null) {
                timber.log.Timber.d("tokenSetVersion: %s", version);
                this.token = storage.getToken();
            } else {
                timber.log.Timber.d("tokenSetVersion: null -> removing token");
                storage.setToken(null);
                this.token = null;
            }
        } else {
            this.token = storage.getToken();
        }
        // No replay and no buffer: an emit reaches only collectors active at that moment, and with
        // SUSPEND it waits until they take the value.
        this.refreshSignal = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    }

    @Override
    public final void setToken(String value) {
        this.token = value;
        this.storage.setToken(value);
        // Clearing the token also clears its stored version.
        this.storage.setTokenSetVersion(value != null ? this.tokenSetVersion : null);
    }

    @Override
    public final void setProfile(Profile value) {
        this.profile = value;
        this.profileId = value != null ? value.id : null;
        this.storage.setProfileId(this.profileId);
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final kotlinx.coroutines.flow.MutableSharedFlow getProfileFlow() {
        return this.refreshSignal;
    }

    @Override
    public final Profile getProfile() {
        return this.profile;
    }

    @Override
    public final boolean hasProfile() {
        return this.profileId != null;
    }

    @Override
    public final Long getProfileId() {
        return this.profileId;
    }

    @Override
    public final Object refreshProfile(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        kotlinx.coroutines.flow.MutableSharedFlow refreshSignal = this.refreshSignal;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object result = refreshSignal.emit(unit, continuation);
        if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return unit;
    }
}
