package app.di;

import app.api.ChannelApi2;

/**
 * Builds ChannelApi2 from the ug.a0_2 instance selected by the qualifier.
 */
public final class ProvideChannelApi extends se.j_2 implements re.p_2 {

    public static final ProvideChannelApi INSTANCE = new ProvideChannelApi();

    public ProvideChannelApi() {
        super(2);
    }

    @Override
    public final Object p(Object scope, Object args) {
        sg.b_2 single = (sg.b_2) scope;
        // The EPG and rating API providers pass the same tag, so all three resolve the same
        // qualified ug.a0_2.
        qg.b_2 qualifier = androidx.appcompat.widget.d1_2.k(single, "$this$single", (pg.a_2) args, "it", "Mw");
        return (ChannelApi2) ((ug.a0_2) single.a(null, se.t_2.a(ug.a0_2.class), qualifier)).b(ChannelApi2.class);
    }
}
