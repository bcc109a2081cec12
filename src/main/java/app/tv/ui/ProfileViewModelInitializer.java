/*
 * Lazy initializer that fetches the ProfileStore from the Koin scope of the component it was
 * given, with no qualifier or parameters. BaseGuidedStepFragment passes itself, so the store
 * resolves on first use rather than at construction.
 */
package app.tv.ui;

import android.content.ComponentCallbacks;

import analytics.ProfileStore;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import functions.Function0;
import internal.Lambda;
import internal.Reflection;

public final class ProfileViewModelInitializer extends Lambda implements Function0 {
   
    public final ComponentCallbacks callbacks;
   
    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(callbacks).get(Reflection.getOrCreateKotlinClass(ProfileStore.class), null, null);
    }
   
    public ProfileViewModelInitializer(ComponentCallbacks callbacks) {
        super(0);
        this.callbacks = callbacks;
    }
}
