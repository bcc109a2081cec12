/*
 * Reaches the hidden media setting system service through reflection once, when the class loads.
 * It keeps the service object and its setMediaProperty method in static fields next to an Amlogic
 * device flag. Either field is null when its lookup failed; failures are printed and never
 * retried.
 */
package app.player;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import java.lang.reflect.Method;

@SuppressLint("PrivateApi")
public final class MediaSettingsService {

    /**
     * Same manufacturer and product test as AmlogicCheck.invoke(), but evaluated once when this class
     * loads.
     */
    public static final boolean isAmlogicDevice = se.i_2.a(Build.MANUFACTURER, "Amlogic") && se.i_2.a(Build.PRODUCT, "p212_1113");

    /**
     * Null when the reflective lookup failed; otherwise the object returned by asInterface for the
     * mediasetting binder.
     */
    @SuppressLint("PrivateApi")
    @Nullable
    public static final Object service;

    @SuppressLint("PrivateApi")
    @Nullable
    public static final Method setMediaPropertyMethod;

    // The media setting service is a hidden platform service, so it is reached by reflection
    static {
        Object binder;
        Object mediaSettingService;

        // Any failure in the chain, such as a missing class, a missing method or a throwing call,
        // leaves service null instead of failing class initialisation.
        try {
            binder = Class
                    .forName("android.os.ServiceManager")
                    .getMethod("getService", String.class)
                    .invoke(null, "mediasetting");
            mediaSettingService = Class
                    .forName("android.os.IMediaSettingService$Stub")
                    .getMethod("asInterface", IBinder.class)
                    .invoke(null, binder);
        } catch (Throwable t) {
            t.printStackTrace();
            mediaSettingService = null;
        }

        service = mediaSettingService;

        Method method;
        // Looked up independently of the service, so one field can be null while the other is set;
        // callers need to check both before invoking.
        try {
            method = Class
                    .forName("android.os.IMediaSettingService$Stub$Proxy")
                    .getMethod("setMediaProperty", String.class, String.class);
        } catch (Throwable t) {
            t.printStackTrace();
            method = null;
        }
        setMediaPropertyMethod = method;
    }
}
