/*
 * Holds the session token, token set version and profile id in fields that the constructor loads
 * once and each setter writes through to SharedPreferences; getters return only the fields. When
 * the main preferences lack a token, the constructor moves one over from the first supplier's
 * preferences under "token", or failing that from legacyPreferences under "key_token", and removes
 * it from the source.
 */
package analytics;

import android.content.SharedPreferences;

import app.di.SharedPreferencesSupplier;

import java.util.function.Supplier;

public final class PreferencesSessionStorage implements SessionStorage {
    public final SharedPreferences preferences;
    public final Supplier<SharedPreferences> legacyPreferences;
    public String token;
    public String tokenSetVersion;
    public Long profileId;

    public PreferencesSessionStorage(SharedPreferences preferences, SharedPreferencesSupplier supplier, SharedPreferencesSupplier supplier2) {
        this.preferences = preferences;
        this.legacyPreferences = supplier2;
        // A missing key reads as 0, and any value not above 0 becomes null: stored 0 or -3 give
        // null, stored 42 gives 42.
        Long profileId = preferences.getLong("profile_id", 0L);
        this.profileId = (profileId > (long) 0 ? 1 : 0) != 0 ? profileId : null;
        String token = preferences.getString("token", null);
        if (token == null) {
            SharedPreferences oldPreferences = null;
            // A supplier that throws is logged through printStackTrace and treated as giving no
            // preferences, so the lookup falls through to the next source.
            try {
                oldPreferences = (SharedPreferences) supplier.get();
            } catch (Throwable th) {
                th.printStackTrace();
            }
            if (oldPreferences != null) {
                token = oldPreferences.getString("token", null);
                if (token != null) {
                    // The token leaves the old store and is written to the main one, so the next
                    // construction finds it there and skips these lookups.
                    oldPreferences.edit().remove("token").apply();
                    preferences.edit().putString("token", token).apply();
                } else {
                    token = null;
                }
            } else {
                token = null;
            }
        }
        // Runs only when the first source yielded no token.
        if (token == null) {
            SharedPreferences legacy = null;
            try {
                legacy = this.legacyPreferences.get();
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
            if (legacy != null) {
                token = legacy.getString("key_token", null);
                if (token != null) {
                    legacy.edit().remove("key_token").apply();
                    preferences.edit().putString("token", token).apply();
                } else {
                    token = null;
                }
            } else {
                token = null;
            }
        }
        this.token = token;
        this.tokenSetVersion = preferences.getString("token_set_version", null);
    }

    @Override
    public final void setToken(String value) {
        this.token = value;
        // Logs only whether a token is set, printing a fixed placeholder instead of its value.
        timber.log.Timber.d("token changed: %s", value != null ? "[hidden]" : null);
        // Putting null removes the key, as SharedPreferences.Editor documents, so a cleared token
        // reads back as absent after a restart.
        this.preferences.edit().putString("token", value).apply();
    }

    @Override
    public final void setProfileId(Long value) {
        this.profileId = value;
        timber.log.Timber.d("profileId changed: %s", value);
        SharedPreferences preferences = this.preferences;
        if (value != null) {
            preferences.edit().putLong("profile_id", value).apply();
        } else {
            // With the key removed, the next construction reads 0, which maps back to null.
            preferences.edit().remove("profile_id").apply();
        }
    }

    @Override
    public final void setTokenSetVersion(String value) {
        this.tokenSetVersion = value;
        timber.log.Timber.d("tokenSetVersion changed: %s", value);
        this.preferences.edit().putString("token_set_version", value).apply();
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final Long getProfileId() {
        return this.profileId;
    }

    @Override
    public final String getTokenSetVersion() {
        return this.tokenSetVersion;
    }
}
