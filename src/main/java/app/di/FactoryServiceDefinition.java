package app.di;

import app.presenters.ChannelLogoPresenter;

/**
 * This is a factory definition, so every request gets a new ChannelLogoPresenter. The presenter
 * takes no dependencies.
 */
public final class FactoryServiceDefinition extends se.j_2 implements re.p_2 {
    public static final FactoryServiceDefinition INSTANCE = new FactoryServiceDefinition();

    public FactoryServiceDefinition() {
        super(2);
    }

    @Override
    public final Object p(Object receiver, Object arguments) {
        sg.b_2 factory = (sg.b_2) receiver;
        pg.a_2 it = (pg.a_2) arguments;
        se.i_2.f(factory, "$this$factory");
        se.i_2.f(it, "it");
        return new ChannelLogoPresenter();
    }
}
