/*
 * Builds a device label from Build.MANUFACTURER, Build.DEVICE and the SDK level, ending in ",
 * SDK30" on API 30. LazyDeviceIdentity computes it once through kotlin.Lazy.
 */
package analytics;

import android.os.Build;

import java.util.Arrays;

public final class DeviceDescriptionProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final public static DeviceDescriptionProvider instance = new DeviceDescriptionProvider();

    @Override
    public final Object invoke() {
        String format = String.format("%s %s, SDK%d", Arrays.copyOf(new Object[]{Build.MANUFACTURER, Build.DEVICE, Build.VERSION.SDK_INT}, 3));
        return format;
    }

    public DeviceDescriptionProvider() {
        super(0);
    }
}
