package app.di;

import analytics.NetworkMonitor;
import app.api.SectionApi;
import app.api.SectionContentApi;
import app.repository.SectionRepository;
import kotlinx.coroutines.l0_2;

/**
 * Builds SectionRepository, which is also used by the multivendor provider view model.
 */
public final class ProvideHomeRepository extends se.j_2 implements re.p_2 {

    public static final ProvideHomeRepository INSTANCE = new ProvideHomeRepository();

    public ProvideHomeRepository() {
        super(2);
    }

    @Override
    public final Object p(Object scope, Object args) {
        sg.b_2 single = (sg.b_2) scope;
        pg.a_2 it = (pg.a_2) args;
        se.i_2.f(single, "$this$single");
        se.i_2.f(it, "it");
        NetworkMonitor networkMonitor = (NetworkMonitor) single.a(null, se.t_2.a(NetworkMonitor.class), null);
        // The MAC addresses are read from NetworkMonitor once, while the repository is built, and
        // not on each request.
        return new SectionRepository(ge.m_2.x0(networkMonitor.getMacAddresses()), (SectionApi) single.a(null, se.t_2.a(SectionApi.class), null), (SectionContentApi) single.a(null, se.t_2.a(SectionContentApi.class), null), l0_2.b);
    }
}
