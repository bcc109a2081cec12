package app.di;

import app.api.EpgApi;

/**
 * Builds EpgApi from the ug.a0_2 instance selected by the "Mw" qualifier.
 */
public final class ProvideEpgApi extends se.j_2 implements re.p_2 {

    public static final ProvideEpgApi INSTANCE = new ProvideEpgApi();

    public ProvideEpgApi() {
        super(2);
    }

    @Override
    public final Object p(Object scope, Object args) {
        sg.b_2 single = (sg.b_2) scope;
        qg.b_2 qualifier = androidx.appcompat.widget.d1_2.k(single, "$this$single", (pg.a_2) args, "it", "Mw");

        return (EpgApi) ((ug.a0_2) single.a(null, se.t_2.a(ug.a0_2.class), qualifier)).b(EpgApi.class);
    }
}
