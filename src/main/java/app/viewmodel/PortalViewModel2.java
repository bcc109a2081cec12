package app.viewmodel;

import analytics.Resource;
import androidx.lifecycle.ViewModel;
import app.repository.ChannelRepository;
import app.repository.ProfileRepository;
import kotlinx.coroutines.p1_2;
import kotlinx.coroutines.x_2;
import kotlinx.coroutines.flow.p0_2;
import kotlinx.coroutines.scheduling.c_2;

/**
 * Holds its collaborators and a state that starts as Resource.Idle. job is the only non-final
 * field and starts null.
 */
public final class PortalViewModel2 extends ViewModel {
    public final ChannelRepository repository;
    public final ProfileRepository dataSource;
    public final x_2 dispatcher;

    public final p0_2 state;
    public p1_2 job;

    public PortalViewModel2(ChannelRepository repository, ProfileRepository dataSource, c_2 defaultDispatcher) {
        se.i_2.f(defaultDispatcher, "defaultDispatcher");
        this.repository = repository;
        this.dataSource = dataSource;
        this.dispatcher = defaultDispatcher;
        this.state = gf.b_2.i(Resource.Idle.INSTANCE);
    }

}
