package app.viewmodel;

import app.model.rows.GuidedActionModel;

/**
 * Each r() call returns a new model with no label resource. Unlike option five, it is absent from
 * the initial rows.
 */
public final class ProviderOptionFour extends se.j_2 implements re.a_2 {
    public static final ProviderOptionFour INSTANCE = new ProviderOptionFour();

    public ProviderOptionFour() {
        super(0);
    }

    @Override
    public final Object r() {
        return new GuidedActionModel(null, 0, 4L, 0, false, false, null, 503);
    }
}
