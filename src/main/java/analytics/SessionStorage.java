/*
 * Persisted session fields; PreferencesSessionStorage keeps them in SharedPreferences and writes
 * through on each setter.
 */
package analytics;

public interface SessionStorage {
    String getToken();
    Long getProfileId();
    String getTokenSetVersion();
    void setToken(String value);
    void setProfileId(Long value);
    void setTokenSetVersion(String value);
}
