package app.di;

import analytics.ProfileStore;
import id.HeadersInterceptor;

/**
 * Supplies a single HeadersInterceptor, built around the ProfileStore resolved from the same
 * container.
 */
public final class RegistrationDefinition extends se.j_2 implements re.p_2 {
    public static final RegistrationDefinition INSTANCE = new RegistrationDefinition();

    public RegistrationDefinition() {
        super(2);
    }

    @Override
    public final Object p(Object receiver, Object arguments) {
        sg.b_2 single = (sg.b_2) receiver;
        pg.a_2 it = (pg.a_2) arguments;
        se.i_2.f(single, "$this$single");
        se.i_2.f(it, "it");
        return new HeadersInterceptor((ProfileStore) single.a(null, se.t_2.a(ProfileStore.class), null));
    }
}
