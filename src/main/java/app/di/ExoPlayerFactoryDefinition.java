/*
 * Koin factory definition that chooses between two home card model presenters. It reads an
 * optional ExoPlayer from the definition parameters; with a player it builds the preview variant
 * wired to the recommendation repository, and without one it builds the plain presenter, which
 * needs nothing from the scope.
 */
package app.di;

import app.presenters.HomeCardModelPresenter;
import app.presenters.HomeCardModelPresenterWithPreview;
import app.repository.RecommendationRepository;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ExoPlayerFactoryDefinition extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public static final ExoPlayerFactoryDefinition INSTANCE = new ExoPlayerFactoryDefinition();

    public ExoPlayerFactoryDefinition() {
        // Arity two: the receiver scope and the parameter holder.
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object arguments) {
        Scope factory = (Scope) receiver;
        // the player is the first definition parameter and may be absent
        com.google.android.exoplayer2.ExoPlayer player = (com.google.android.exoplayer2.ExoPlayer) ab.d.f(factory, "$this$factory",
                (ParametersHolder) arguments, "<name for destructuring parameter 0>", com.google.android.exoplayer2.ExoPlayer.class, 0);
        // Only a non-null player leads to the preview presenter and to the repository lookup.
        if (player != null) {
            // The repository is resolved without a qualifier, so the default
            // RecommendationRepository definition must exist once a player is passed.
            return new HomeCardModelPresenterWithPreview(player, (RecommendationRepository) factory.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, null));
        }
        // Fallback with no dependencies; it cannot fail on a missing definition.
        return new HomeCardModelPresenter();
    }
}
