/*
 * Looks up the ProfileStore in the Koin scope of the given component on each call, with no
 * qualifier or parameters; the player screen wraps it in a synchronized lazy so that the lookup
 * happens once.
 */
package app.tv.ui;

import android.content.ComponentCallbacks;

import analytics.ProfileStore;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ProfileRepositoryProvider extends Lambda implements Function0 {
    public final ComponentCallbacks $this_inject;

    public ProfileRepositoryProvider(ComponentCallbacks callbacks) {
        super(0);
        this.$this_inject = callbacks;
    }

    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.$this_inject).get(Reflection.getOrCreateKotlinClass(ProfileStore.class), null, null);
    }
}
