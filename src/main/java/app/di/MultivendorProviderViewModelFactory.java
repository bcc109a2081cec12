package app.di;

import analytics.NetworkMonitor;
import app.repository.SectionRepository;
import app.viewmodel.MultivendorProviderViewModel;
import kotlinx.coroutines.l0_2;

/**
 * Builds MultivendorProviderViewModel from the network monitor and the shared SectionRepository.
 */
public final class MultivendorProviderViewModelFactory extends se.j_2 implements re.p_2 {

    public static final MultivendorProviderViewModelFactory INSTANCE = new MultivendorProviderViewModelFactory();

    public MultivendorProviderViewModelFactory() {
        super(2);
    }

    @Override
    public final Object p(Object scope, Object args) {
        sg.b_2 viewModel = (sg.b_2) scope;
        pg.a_2 it = (pg.a_2) args;
        se.i_2.f(viewModel, "$this$viewModel");
        se.i_2.f(it, "it");
        // The monitor itself is passed rather than its addresses, unlike the SectionRepository and
        // phone login factories.
        return new MultivendorProviderViewModel((NetworkMonitor) viewModel.a(null, se.t_2.a(NetworkMonitor.class), null),
                (SectionRepository) viewModel.a(null, se.t_2.a(SectionRepository.class), null), l0_2.a);
    }
}
