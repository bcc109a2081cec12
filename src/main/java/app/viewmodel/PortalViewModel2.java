package app.viewmodel;

import analytics.Resource;
import androidx.lifecycle.ViewModel;
import app.repository.ChannelRepository;
import app.repository.ProfileRepository;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Holds its collaborators and a state that starts as Resource.Idle. job is the only non-final
 * field and starts null.
 */
public final class PortalViewModel2 extends ViewModel {
    public final ChannelRepository repository;
    public final ProfileRepository dataSource;
    public final CoroutineDispatcher dispatcher;

    public final MutableStateFlow state;
    public Job job;

    public PortalViewModel2(ChannelRepository repository, ProfileRepository dataSource, CoroutineDispatcher defaultDispatcher) {
        se.i_2.f(defaultDispatcher, "defaultDispatcher");
        this.repository = repository;
        this.dataSource = dataSource;
        this.dispatcher = defaultDispatcher;
        this.state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Resource.Idle.INSTANCE);
    }

}
