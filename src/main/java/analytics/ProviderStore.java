/*
 * Reads and replaces the current Provider; PreferencesProviderStore keeps it in SharedPreferences.
 */
package analytics;

import eu.obvano.data.model.Provider;

public interface ProviderStore {
    Provider get();
    void setProvider(Provider value);
}
