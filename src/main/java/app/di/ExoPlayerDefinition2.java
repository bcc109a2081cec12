package app.di;

import app.presenters.DetailCardPresenter;
import app.presenters.HomeCardPresenterWithPreview;
import app.repository.RecommendationRepository;

/**
 * This is a factory definition, so each request builds a new presenter. The presenter type depends
 * on whether a player was passed.
 */
public final class ExoPlayerDefinition2 extends se.j_2 implements re.p_2 {
    public static final ExoPlayerDefinition2 INSTANCE = new ExoPlayerDefinition2();

    public ExoPlayerDefinition2() {
        super(2);
    }

    @Override
    public final Object p(Object receiver, Object arguments) {
        sg.b_2 factory = (sg.b_2) receiver;
        // the player is the second definition parameter and may be absent
        com.google.android.exoplayer2.j_2 player = (com.google.android.exoplayer2.j_2) ab.d.f(factory, "$this$factory",
                (pg.a_2) arguments, "<name for destructuring parameter 0>", com.google.android.exoplayer2.j_2.class, 1);
        // With a player, the preview presenter backed by RecommendationRepository is used. Without
        // one, DetailCardPresenter is returned; it needs no dependencies.
        if (player != null) {
            return new HomeCardPresenterWithPreview(player, (RecommendationRepository) factory.a(null, se.t_2.a(RecommendationRepository.class), null));
        }
        return new DetailCardPresenter();
    }
}
