package app.tv.ui;

import android.content.ComponentCallbacks;
import android.content.SharedPreferences;

/**
 * Resolves SharedPreferences from the scope of the given callbacks, with no qualifier or
 * parameters.
 */
public final class PreferencesResolver extends se.j_2 implements re.a_2 {

    public final ComponentCallbacks callbacks;

    @Override
    public final Object r() {
        return gf.b_2.L(callbacks).a(null, se.t_2.a(SharedPreferences.class), null);
    }

    public PreferencesResolver(ComponentCallbacks callbacks) {
        super(0);
        this.callbacks = callbacks;
    }
}
