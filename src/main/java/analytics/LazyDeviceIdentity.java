/*
 * Supplies the device id and description, each computed on the first getter call and then cached.
 * kotlin.LazyKt.lazy uses its synchronized default mode, so only one thread runs each computation.
 * The id comes from InstallationIdProvider and the description from the shared
 * DeviceDescriptionProvider instance.
 */
package analytics;

import android.content.SharedPreferences;

import app.di.SharedPreferencesSupplier;

import java.util.function.Supplier;

/**
 * Both values are read through kotlin.Lazy.getValue(). InstallationIdProvider gets this instance to
 * reach the preferences and suppliers.
 */
public final class LazyDeviceIdentity implements DeviceIdentity {
    public final kotlin.Lazy deviceId;
    public final SharedPreferences preferences;
    public final kotlin.Lazy deviceDescription;
    public final Supplier<SharedPreferences> legacyPreferences;
    public final Supplier<SharedPreferences> fallbackPreferences;

    public LazyDeviceIdentity(SharedPreferences preferences, SharedPreferencesSupplier supplier, SharedPreferencesSupplier supplier2) {
        this.preferences = preferences;
        this.legacyPreferences = supplier;
        this.fallbackPreferences = supplier2;
        // InstallationIdProvider receives this before the constructor finishes, but it runs only
        // on the first getDeviceId call, when all fields are set.
        this.deviceId = kotlin.LazyKt.lazy(new InstallationIdProvider(this));
        this.deviceDescription = kotlin.LazyKt.lazy(DeviceDescriptionProvider.instance);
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
