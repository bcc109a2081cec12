/*
 * Holds the channel and profile repositories, a dispatcher, and a loading state for favourite
 * channel cards, with a slot for the Job doing the load. The state is a MutableStateFlow of
 * Resource lists that starts at Resource.Idle, and getLoadingChannels hands it out typed as a
 * read-only StateFlow. The Job slot starts null, and nothing in this class launches or cancels it.
 */
package app.viewmodel;

import analytics.Resource;
import androidx.lifecycle.ViewModel;
import app.repository.ChannelRepository;
import app.repository.ProfileRepository;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PortalViewModel2 extends ViewModel {
    public final ChannelRepository repository;
    public final ProfileRepository dataSource;
    public final CoroutineDispatcher dispatcher;

    public final MutableStateFlow<Resource<java.util.List<FavoriteChannelCardModel>>> state;
    public Job job;

    public PortalViewModel2(ChannelRepository repository, ProfileRepository dataSource, CoroutineDispatcher defaultDispatcher) {
        se.i_2.f(defaultDispatcher, "defaultDispatcher");
        this.repository = repository;
        this.dataSource = dataSource;
        this.dispatcher = defaultDispatcher;
        // Resource.Idle is the starting value, so collectors see Idle until something assigns a
        // new value to state.
        this.state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Resource.Idle.INSTANCE);
    }

    /**
     * The running load, under the name the favourite channels screen reads.
     */
    public final Job getLoadJob() {
        return job;
    }

    public final void setLoadJob(Job loadJob) {
        this.job = loadJob;
    }

    /**
     * The state, under the name the favourite channels screen collects.
     */
    public final kotlinx.coroutines.flow.StateFlow<Resource<java.util.List<FavoriteChannelCardModel>>> getLoadingChannels() {
        return state;
    }

}
