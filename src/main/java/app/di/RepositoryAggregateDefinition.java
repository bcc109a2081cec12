package app.di;

import analytics.RefreshEmitter;
import app.repository.ChannelCategoryRepository;
import app.repository.ChannelRepository;
import app.repository.CustomerRepository;
import app.repository.EventRepository;
import app.repository.LoggerRepository;
import app.repository.ProfileRepository;
import app.repository.RatingRepository;
import app.repository.RecommendationRepository;
import app.repository.RecordingRepository;
import app.repository.RepositoryManager;
import app.repository.SmsRepository;
import app.repository.SyncTask;
import app.repository.VodRepository;

/**
 * Provides a single RepositoryManager over twelve refresh-emitting sources, including SyncTask.
 */
public final class RepositoryAggregateDefinition extends se.j_2 implements re.p_2 {
    public static final RepositoryAggregateDefinition INSTANCE = new RepositoryAggregateDefinition();

    public RepositoryAggregateDefinition() {
        super(2);
    }

    @Override
    public final Object p(Object receiver, Object arguments) {
        sg.b_2 single = (sg.b_2) receiver;
        pg.a_2 it = (pg.a_2) arguments;
        se.i_2.f(single, "$this$single");
        se.i_2.f(it, "it");
        // Each lookup is cast to RefreshEmitter. A registered class that does not implement it
        // fails with ClassCastException when this definition runs. The array order is the order
        // handed to me.c_2.N.
        return new RepositoryManager(me.c_2.N(new RefreshEmitter[]{(RefreshEmitter) single.a(null, se.t_2.a(ChannelCategoryRepository.class), null), (RefreshEmitter) single.a(null, se.t_2.a(ChannelRepository.class), null), (RefreshEmitter) single.a(null, se.t_2.a(CustomerRepository.class), null), (RefreshEmitter) single.a(null, se.t_2.a(EventRepository.class), null), (RefreshEmitter) single.a(null, se.t_2.a(LoggerRepository.class), null), (RefreshEmitter) single.a(null, se.t_2.a(SyncTask.class), null), (RefreshEmitter) single.a(null, se.t_2.a(ProfileRepository.class), null), (RefreshEmitter) single.a(null, se.t_2.a(RatingRepository.class), null), (RefreshEmitter) single.a(null, se.t_2.a(RecommendationRepository.class), null), (RefreshEmitter) single.a(null, se.t_2.a(RecordingRepository.class), null), (RefreshEmitter) single.a(null, se.t_2.a(SmsRepository.class), null), (RefreshEmitter) single.a(null, se.t_2.a(VodRepository.class), null)}));
    }
}
