package app.di;

import app.player.HeaderInterceptor;

/**
 * Supplies one shared HeaderInterceptor with no dependencies. It is distinct from
 * HeadersInterceptor in RegistrationDefinition.
 */
public final class SimpleServiceDefinition extends se.j_2 implements re.p_2 {
    public static final SimpleServiceDefinition INSTANCE = new SimpleServiceDefinition();

    public SimpleServiceDefinition() {
        super(2);
    }

    @Override
    public final Object p(Object receiver, Object arguments) {
        sg.b_2 single = (sg.b_2) receiver;
        pg.a_2 it = (pg.a_2) arguments;
        se.i_2.f(single, "$this$single");
        se.i_2.f(it, "it");
        return new HeaderInterceptor();
    }
}
