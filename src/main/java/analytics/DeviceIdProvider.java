/*
 * Derives a device id string from an Android Context.
 */
package analytics;

import android.content.Context;

public interface DeviceIdProvider {
    String resolveId(Context androidContext);
}
