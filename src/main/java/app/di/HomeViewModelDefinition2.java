package app.di;

import app.repository.CustomerRepository;
import app.repository.RecordingRepository;
import app.viewmodel.RecordingsViewModel;

/**
 * Builds a RecordingsViewModel from the customer and recording repositories plus
 * kotlinx.coroutines.l0_2.a. Each viewModel request gets a new instance.
 */
public final class HomeViewModelDefinition2 extends se.j_2 implements re.p_2 {
    public static final HomeViewModelDefinition2 INSTANCE = new HomeViewModelDefinition2();

    public HomeViewModelDefinition2() {
        super(2);
    }

    @Override
    public final Object p(Object receiver, Object arguments) {
        sg.b_2 viewModel = (sg.b_2) receiver;
        pg.a_2 it = (pg.a_2) arguments;
        se.i_2.f(viewModel, "$this$viewModel");
        se.i_2.f(it, "it");
        return new RecordingsViewModel((CustomerRepository) viewModel.a(null, se.t_2.a(CustomerRepository.class), null), (RecordingRepository) viewModel.a(null, se.t_2.a(RecordingRepository.class), null), kotlinx.coroutines.l0_2.a);
    }
}
