package analytics;

import android.content.SharedPreferences;

import app.di.SharedPreferencesSupplier;

import java.util.function.Supplier;

/**
 * Both values are read through fe.g_2.getValue(). InstallationIdProvider gets this instance to
 * reach the preferences and suppliers.
 */
public final class LazyDeviceIdentity implements DeviceIdentity {
    public final fe.g_2 deviceId;
    public final SharedPreferences preferences;
    public final fe.g_2 deviceDescription;
    public final Supplier<SharedPreferences> legacyPreferences;
    public final Supplier<SharedPreferences> fallbackPreferences;

    public LazyDeviceIdentity(SharedPreferences preferences, SharedPreferencesSupplier supplier, SharedPreferencesSupplier supplier2) {
        this.preferences = preferences;
        // Note the order: supplier becomes legacyPreferences here, the reverse of
        // PreferencesSessionStorage.
        this.legacyPreferences = supplier;
        this.fallbackPreferences = supplier2;
        this.deviceId = new fe.g_2<>(new InstallationIdProvider(this));
        this.deviceDescription = new fe.g_2<>(DeviceDescriptionProvider.instance);
    }

    @Override
    public final String getDeviceId() {
        return (String) this.deviceId.getValue();
    }

    @Override
    public final String getDeviceDescription() {
        return (String) this.deviceDescription.getValue();
    }
}
