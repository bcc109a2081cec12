/*
 * Supplies Koin parameters holding one Boolean, whether the fragment is shown in the player.
 * Building them calls isInPlayer, which requires the fragment's arguments to be set.
 */
package app.tv.ui;

import org.koin.core.parameter.ParametersHolderKt;

public final class TvGuideArgsProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final TvGuideFragment fragment;

    @Override
    public final Object invoke() {
        Object[] parameters = new Object[1];
        parameters[0] = fragment.isInPlayer();
        return ParametersHolderKt.parametersOf(parameters);
    }

    public TvGuideArgsProvider(TvGuideFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
