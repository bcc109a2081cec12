package app.di;

import app.api.SubscriptionApi;

public final class WidevineDrmDefinition extends se.j_2 implements re.p_2 {
    public static final WidevineDrmDefinition INSTANCE = new WidevineDrmDefinition();

    public WidevineDrmDefinition() {
        super(2);
    }

    @Override
    public final Object p(Object receiver, Object arguments) {
        sg.b_2 single = (sg.b_2) receiver;
        // SubscriptionApi is created from the object registered under "WidevineProxy", not from an
        // unqualified one.
        qg.b_2 proxyQualifier = androidx.appcompat.widget.d1_2.k(single, "$this$single", (pg.a_2) arguments, "it", "WidevineProxy");
        return (SubscriptionApi) ((ug.a0_2) single.a(null, se.t_2.a(ug.a0_2.class), proxyQualifier)).b(SubscriptionApi.class);
    }
}
