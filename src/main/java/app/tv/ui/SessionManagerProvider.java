/*
 * Looks up the ProfileStore from the given component's Koin scope when invoked, and
 * SessionErrorFragment wraps it in a lazy so the lookup happens once.
 */
package app.tv.ui;

import android.content.ComponentCallbacks;

import analytics.ProfileStore;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

public final class SessionManagerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ComponentCallbacks callbacks;

    public SessionManagerProvider(ComponentCallbacks componentCallbacks) {
        super(0);
        this.callbacks = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        // No qualifier or parameters are passed, so the default ProfileStore definition in that
        // scope is returned, and Koin throws if there is none.
        return AndroidKoinScopeExtKt.getKoinScope(callbacks).get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ProfileStore.class), null, null);
    }
}
