package app.tv.ui;

/**
 * Gives the in-player flag as the only parameter used when the adapter is resolved.
 */
public final class TvGuideArgsProvider extends se.j_2 implements re.a_2 {

    public final TvGuideFragment fragment;

    @Override
    public final Object r() {
        Object[] parameters = new Object[1];
        parameters[0] = fragment.isInPlayer();
        return r9.b_2.d0(parameters);
    }

    public TvGuideArgsProvider(TvGuideFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
