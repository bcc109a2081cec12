/*
 * Reports whether the device's manufacturer is Amlogic and its product is p212_1113, as a
 * no-argument Kotlin function object that a lazy value can run once.
 */
package app.player;

import android.os.Build;

public final class AmlogicCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final AmlogicCheck INSTANCE = new AmlogicCheck();

    public AmlogicCheck() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return se.i_2.a(Build.MANUFACTURER, "Amlogic") && se.i_2.a(Build.PRODUCT, "p212_1113");
    }
}
