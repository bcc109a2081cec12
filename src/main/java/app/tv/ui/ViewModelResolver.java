package app.tv.ui;

import android.content.ComponentCallbacks;

import app.tvguide.TvGuideAdapter;

/**
 * Resolves a TvGuideAdapter from the scope of the given callbacks, passing the provider's
 * parameters.
 */
public final class ViewModelResolver extends se.j_2 implements re.a_2 {

    public final ComponentCallbacks callbacks;
    public final re.a_2 provider;

    @Override
    public final Object r() {
        sg.b_2 scope = gf.b_2.L(callbacks);
        se.d type = se.t_2.a(TvGuideAdapter.class);
        // The null third argument means no qualifier is used.
        return scope.a(provider, type, null);
    }

    public ViewModelResolver(ComponentCallbacks callbacks, TvGuideArgsProvider provider) {
        super(0);
        this.callbacks = callbacks;
        this.provider = provider;
    }
}
