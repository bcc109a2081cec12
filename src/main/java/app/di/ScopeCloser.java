package app.di;

import androidx.lifecycle.Lifecycle;
import app.tv.NotificationLoaderOwner;

/**
 * Tears down a NotificationLoaderOwner when its scope closes. A null owner is skipped.
 */
public final class ScopeCloser extends se.j_2 implements re.l_2 {

    public static final ScopeCloser INSTANCE = new ScopeCloser();

    public ScopeCloser() {
        super(1);
    }

    @Override
    public final Object b(Object openScope) {
        NotificationLoaderOwner notificationLoaderOwner = (NotificationLoaderOwner) openScope;
        if (notificationLoaderOwner != null) {
            Lifecycle.State state = Lifecycle.State.DESTROYED;
            // The lifecycle is moved to DESTROYED before the view model store is cleared.
            notificationLoaderOwner.lifecycleRegistry.h(state);
            notificationLoaderOwner.viewModelStore.a();
        }
        return fe.i_2.a;
    }
}
