package analytics;

import android.content.SharedPreferences;

import java.util.UUID;
import java.util.function.Supplier;

/**
 * Supplies the device id of this installation: the stored one, else one found in the older
 * preference stores (moved over), else a new random id. The id found or made is stored, so it
 * stays the same across starts.
 */
public final class InstallationIdProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final LazyDeviceIdentity identity;

    public InstallationIdProvider(LazyDeviceIdentity identity) {
        super(0);
        this.identity = identity;
    }

    @Override
    public final Object invoke() {
        SharedPreferences preferences = identity.preferences;
        String id = preferences.getString("device_id", null);
        if (id == null) {
            id = readFrom(identity.fallbackPreferences);
        }
        if (id == null) {
            id = readFrom(identity.legacyPreferences);
        }
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
        preferences.edit().putString("device_id", id).apply();
        return id;
    }

    private static String readFrom(Supplier<SharedPreferences> supplier) {
        SharedPreferences old = null;
        try {
            old = supplier.get();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return old != null ? old.getString("device_id", null) : null;
    }
}
