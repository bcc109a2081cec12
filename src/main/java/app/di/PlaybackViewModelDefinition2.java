package app.di;

import app.repository.RecommendationRepository;
import app.viewmodel.SearchViewModel;

/**
 * Builds a SearchViewModel from RecommendationRepository and kotlinx.coroutines.l0_2.a. Each
 * viewModel request gets a new instance.
 */
public final class PlaybackViewModelDefinition2 extends se.j_2 implements re.p_2 {
    public static final PlaybackViewModelDefinition2 INSTANCE = new PlaybackViewModelDefinition2();

    public PlaybackViewModelDefinition2() {
        super(2);
    }

    @Override
    public final Object p(Object receiver, Object arguments) {
        sg.b_2 viewModel = (sg.b_2) receiver;
        pg.a_2 it = (pg.a_2) arguments;
        se.i_2.f(viewModel, "$this$viewModel");
        se.i_2.f(it, "it");
        return new SearchViewModel((RecommendationRepository) viewModel.a(null, se.t_2.a(RecommendationRepository.class), null), kotlinx.coroutines.l0_2.a);
    }
}
