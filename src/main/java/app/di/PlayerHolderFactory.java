package app.di;

import app.tv.NotificationLoaderOwner;

/**
 * Builds the NotificationLoaderOwner for a single registration.
 */
public final class PlayerHolderFactory extends se.j_2 implements re.p_2 {

    public static final PlayerHolderFactory INSTANCE = new PlayerHolderFactory();

    public PlayerHolderFactory() {
        super(2);
    }

    @Override
    public final Object p(Object scope, Object args) {
        sg.b_2 single = (sg.b_2) scope;
        pg.a_2 it = (pg.a_2) args;
        se.i_2.f(single, "$this$single");
        se.i_2.f(it, "it");
        // The resolvers get the scope itself rather than instances that were already resolved.
        return new NotificationLoaderOwner(nb.h_2.b(single), new SessionRepositoryResolver(single), new AccountManagerResolver(single));
    }
}
