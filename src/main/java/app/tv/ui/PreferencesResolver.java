/*
 * Looks up SharedPreferences in the Koin scope of the given component on each call.
 * TvGuideFragment wraps it in a synchronized lazy, so the lookup happens once, on first use.
 */
package app.tv.ui;

import android.content.ComponentCallbacks;
import android.content.SharedPreferences;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

public final class PreferencesResolver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ComponentCallbacks callbacks;

    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(callbacks).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
    }

    public PreferencesResolver(ComponentCallbacks callbacks) {
        super(0);
        this.callbacks = callbacks;
    }
}
