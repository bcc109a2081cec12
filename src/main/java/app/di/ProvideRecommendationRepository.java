package app.di;

import app.api.RecommendationApi;
import app.repository.RecommendationRepository;
import kotlinx.coroutines.l0_2;

/**
 * Builds the single RecommendationRepository.
 */
public final class ProvideRecommendationRepository extends se.j_2 implements re.p_2 {

    public static final ProvideRecommendationRepository INSTANCE = new ProvideRecommendationRepository();

    public ProvideRecommendationRepository() {
        super(2);
    }

    @Override
    public final Object p(Object scope, Object args) {
        sg.b_2 single = (sg.b_2) scope;
        pg.a_2 it = (pg.a_2) args;
        se.i_2.f(single, "$this$single");
        se.i_2.f(it, "it");

        // It is also injected into AtvHomepageRowsWorker, so the workers share this instance.
        return new RecommendationRepository((RecommendationApi) single.a(null, se.t_2.a(RecommendationApi.class), null), l0_2.b);
    }
}
