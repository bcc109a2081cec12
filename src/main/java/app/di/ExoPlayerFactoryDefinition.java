package app.di;

import app.presenters.HomeCardModelPresenter;
import app.presenters.HomeCardModelPresenterWithPreview;
import app.repository.RecommendationRepository;

/**
 * Makes the same choice as ExoPlayerDefinition2, but reads the player from parameter index 0 and
 * builds model-card presenters.
 */
public final class ExoPlayerFactoryDefinition extends se.j_2 implements re.p_2 {
    public static final ExoPlayerFactoryDefinition INSTANCE = new ExoPlayerFactoryDefinition();

    public ExoPlayerFactoryDefinition() {
        super(2);
    }

    @Override
    public final Object p(Object receiver, Object arguments) {
        sg.b_2 factory = (sg.b_2) receiver;
        // the player is the first definition parameter and may be absent
        com.google.android.exoplayer2.j_2 player = (com.google.android.exoplayer2.j_2) ab.d.f(factory, "$this$factory",
                (pg.a_2) arguments, "<name for destructuring parameter 0>", com.google.android.exoplayer2.j_2.class, 0);
        // Without a player, the plain HomeCardModelPresenter is returned, so callers may omit the
        // player.
        if (player != null) {
            return new HomeCardModelPresenterWithPreview(player, (RecommendationRepository) factory.a(null, se.t_2.a(RecommendationRepository.class), null));
        }
        return new HomeCardModelPresenter();
    }
}
