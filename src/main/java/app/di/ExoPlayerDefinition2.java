/*
 * Koin factory definition that picks a card presenter by whether a player was supplied as a
 * definition parameter. With an ExoPlayer it builds a home card presenter with preview that also
 * gets the recommendation repository; without one it returns a detail card presenter that takes no
 * dependencies.
 */
package app.di;

import app.presenters.DetailCardPresenter;
import app.presenters.HomeCardPresenterWithPreview;
import app.repository.RecommendationRepository;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ExoPlayerDefinition2 extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ExoPlayerDefinition2 INSTANCE = new ExoPlayerDefinition2();

    public ExoPlayerDefinition2() {
        // Arity two: the receiver scope and the parameter holder.
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object arguments) {
        Scope factory = (Scope) receiver;
        // the player is the second definition parameter and may be absent
        com.google.android.exoplayer2.ExoPlayer player = (com.google.android.exoplayer2.ExoPlayer) ab.d.f(factory, "$this$factory",
                (ParametersHolder) arguments, "<name for destructuring parameter 0>", com.google.android.exoplayer2.ExoPlayer.class, 1);
        // A null player selects the fallback branch, which does no scope lookup at all.
        if (player != null) {
            // The repository is looked up only on this branch, so a missing
            // RecommendationRepository definition fails only when a player is present.
            return new HomeCardPresenterWithPreview(player, (RecommendationRepository) factory.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, null));
        }
        return new DetailCardPresenter();
    }
}
