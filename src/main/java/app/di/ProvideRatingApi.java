package app.di;

import app.api.RatingApi;

/**
 * Builds RatingApi from the ug.a0_2 instance selected by the "Mw" qualifier.
 */
public final class ProvideRatingApi extends se.j_2 implements re.p_2 {

    public static final ProvideRatingApi INSTANCE = new ProvideRatingApi();

    public ProvideRatingApi() {
        super(2);
    }

    @Override
    public final Object p(Object scope, Object args) {
        sg.b_2 single = (sg.b_2) scope;
        qg.b_2 qualifier = androidx.appcompat.widget.d1_2.k(single, "$this$single", (pg.a_2) args, "it", "Mw");

        // It shares that instance with the channel and EPG APIs.
        return (RatingApi) ((ug.a0_2) single.a(null, se.t_2.a(ug.a0_2.class), qualifier)).b(RatingApi.class);
    }
}
