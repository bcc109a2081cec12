package app.di;

import analytics.DeviceIdentity;
import app.api.ContentApi;
import eu.obvano.player.Heartbeater;
import kotlinx.coroutines.l0_2;

/**
 * Despite its name, this builds a Heartbeater from the device identity and the content API.
 */
public final class PlayerPresenterFactory extends se.j_2 implements re.p_2 {
    public static final PlayerPresenterFactory INSTANCE = new PlayerPresenterFactory();

    public PlayerPresenterFactory() {
        super(2);
    }

    @Override
    public final Object p(Object scope, Object args) {
        sg.b_2 factory = (sg.b_2) scope;
        pg.a_2 it = (pg.a_2) args;
        se.i_2.f(factory, "$this$factory");
        se.i_2.f(it, "it");
        // l0_2.b is the value that repositories in this package receive, while view models receive
        // l0_2.a.
        return new Heartbeater((DeviceIdentity) factory.a(null, se.t_2.a(DeviceIdentity.class), null), (ContentApi) factory.a(null, se.t_2.a(ContentApi.class), null), l0_2.b);
    }
}
