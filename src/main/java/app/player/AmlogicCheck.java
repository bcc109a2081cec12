package app.player;

import android.os.Build;

/**
 * Initializer for AmlogicSubtitleManager.amlogicLazy. r() yields a Boolean, which Factory casts.
 */
public final class AmlogicCheck extends se.j_2 implements re.a_2 {
    public static final AmlogicCheck INSTANCE = new AmlogicCheck();

    public AmlogicCheck() {
        super(0);
    }

    @Override
    public final Object r() {
        return se.i_2.a(Build.MANUFACTURER, "Amlogic") && se.i_2.a(Build.PRODUCT, "p212_1113");
    }
}
