/*
 * Koin factory that picks a card presenter from the call-site parameters: with an ExoPlayer it
 * builds a presenter that previews through that player, and without one a plain PosterPresenter.
 */
package app.di;

import app.presenters.HomeCardPresenterWithPreview2;
import app.presenters.PosterPresenter;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class OptionalPlayerDefinition extends Lambda<Object> implements Function2<Scope, ParametersHolder, Object> {
    public static final OptionalPlayerDefinition INSTANCE = new OptionalPlayerDefinition();
    // The module definitions read this singleton as instance.
    public static final OptionalPlayerDefinition instance = INSTANCE;

    public OptionalPlayerDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Scope factory, ParametersHolder parametersHolder) {
        Scope factory2 = factory;
        // elementAt reads the first parameter as an ExoPlayer; no null check is made here, because
        // a null value selects the poster-only path below.
        com.google.android.exoplayer2.ExoPlayer player = (com.google.android.exoplayer2.ExoPlayer) parametersHolder.elementAt(0, kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(com.google.android.exoplayer2.ExoPlayer.class));
        // Example: a null player yields a PosterPresenter, while any player yields a
        // HomeCardPresenterWithPreview2 holding that same instance.
        return player != null ? new HomeCardPresenterWithPreview2(player) : new PosterPresenter();
    }
}
