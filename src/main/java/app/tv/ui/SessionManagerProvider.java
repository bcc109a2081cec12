package app.tv.ui;

import android.content.ComponentCallbacks;

import analytics.ProfileStore;

public final class SessionManagerProvider extends se.j_2 implements re.a_2 {
    public final ComponentCallbacks callbacks;

    public SessionManagerProvider(ComponentCallbacks componentCallbacks) {
        super(0);
        this.callbacks = componentCallbacks;
    }

    @Override
    public final Object r() {
        // Resolves ProfileStore for the given component with no qualifier or parameters.
        return gf.b_2.L(callbacks).a(null, se.t_2.a(ProfileStore.class), null);
    }
}
