/*
 * Tears down a NotificationLoaderOwner by marking its lifecycle destroyed and clearing its
 * view-model store. It does nothing when given null.
 */
package app.di;

import androidx.lifecycle.Lifecycle;
import app.tv.NotificationLoaderOwner;

public final class ScopeCloser extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final ScopeCloser INSTANCE = new ScopeCloser();

    public ScopeCloser() {
        super(1);
    }

    @Override
    public final Object invoke(Object openScope) {
        NotificationLoaderOwner notificationLoaderOwner = (NotificationLoaderOwner) openScope;
        if (notificationLoaderOwner != null) {
            Lifecycle.State state = Lifecycle.State.DESTROYED;
            // Moving to DESTROYED first dispatches the pending lifecycle events to observers.
            // clear() then calls onCleared on each stored view model and empties the store.
            notificationLoaderOwner.lifecycleRegistry.setCurrentState(state);
            notificationLoaderOwner.viewModelStore.clear();
        }
        return kotlin.Unit.INSTANCE;
    }
}
