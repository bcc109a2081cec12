package app.di;

import app.repository.ChannelRepository;
import app.repository.CustomerRepository;
import app.repository.EventRepository;
import app.repository.RatingRepository;
import app.repository.RecommendationRepository;
import app.repository.RecordingRepository;
import app.repository.VendorRepository;
import app.repository.VodRepository;
import app.tv.ContentSources;

/**
 * Provides a single ContentSources wired from eight repositories.
 */
public final class ContentRepositoryDefinition2 extends se.j_2 implements re.p_2 {
    public static final ContentRepositoryDefinition2 INSTANCE = new ContentRepositoryDefinition2();

    public ContentRepositoryDefinition2() {
        super(2);
    }

    @Override
    public final Object p(Object receiver, Object arguments) {
        sg.b_2 single = (sg.b_2) receiver;
        pg.a_2 it = (pg.a_2) arguments;
        se.i_2.f(single, "$this$single");
        se.i_2.f(it, "it");
        // The arguments are positional: channel, customer, event, rating, recommendation,
        // recording, vendor, vod. Each one is looked up by its class with no qualifier. Keep this
        // order in step with the ContentSources constructor.
        return new ContentSources((ChannelRepository) single.a(null, se.t_2.a(ChannelRepository.class), null), (CustomerRepository) single.a(null, se.t_2.a(CustomerRepository.class), null), (EventRepository) single.a(null, se.t_2.a(EventRepository.class), null), (RatingRepository) single.a(null, se.t_2.a(RatingRepository.class), null), (RecommendationRepository) single.a(null, se.t_2.a(RecommendationRepository.class), null), (RecordingRepository) single.a(null, se.t_2.a(RecordingRepository.class), null), (VendorRepository) single.a(null, se.t_2.a(VendorRepository.class), null), (VodRepository) single.a(null, se.t_2.a(VodRepository.class), null));
    }
}
