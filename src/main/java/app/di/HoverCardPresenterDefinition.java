/*
 * A Koin factory definition: invoke takes the resolving Scope and the call's parameters and
 * returns a new presenter on every call, keeping no state between calls.
 */
package app.di;

import app.presenters.PaddedListRowPresenter;
import br.darkflix.darkflixplus.tv.R;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Each call builds a new PaddedListRowPresenter for the rows screens, aligned to the rows offset.
 */
public final class HoverCardPresenterDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final HoverCardPresenterDefinition INSTANCE = new HoverCardPresenterDefinition();

    public HoverCardPresenterDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object arguments) {
        Scope factory = (Scope) receiver;
        ParametersHolder it = (ParametersHolder) arguments;
        se.i_2.f(factory, "$this$factory");
        se.i_2.f(it, "it");
        // The dimension goes in as a resource id, not as pixels, and the parameters holder plays
        // no part in the result.
        return new PaddedListRowPresenter(ModuleExtKt.androidContext(factory), R.dimen.rows_alignment_offset);
    }
}
