package app.di;

import app.api.RatingApi;
import app.epg.RatingCache;
import app.repository.RatingRepository;
import kotlinx.coroutines.l0_2;

/**
 * Builds the single RatingRepository on top of the rating cache and the rating API.
 */
public final class ProvideRatingRepository extends se.j_2 implements re.p_2 {

    public static final ProvideRatingRepository INSTANCE = new ProvideRatingRepository();

    public ProvideRatingRepository() {
        super(2);
    }

    @Override
    public final Object p(Object scope, Object args) {
        sg.b_2 single = (sg.b_2) scope;
        pg.a_2 it = (pg.a_2) args;
        se.i_2.f(single, "$this$single");
        se.i_2.f(it, "it");
        // Like the other repositories in this package, it receives l0_2.b rather than the view
        // model's l0_2.a.
        return new RatingRepository((RatingCache) single.a(null, se.t_2.a(RatingCache.class), null), (RatingApi) single.a(null, se.t_2.a(RatingApi.class), null), l0_2.b);
    }
}
