package app.di;

import analytics.NetworkMonitor;
import app.repository.SmsRepository;
import app.repository.VendorRepository;
import app.viewmodel.PhoneLoginViewModel;
import kotlinx.coroutines.l0_2;

/**
 * Builds PhoneLoginViewModel from the device MAC addresses and the SMS and vendor repositories.
 */
public final class PhoneLoginViewModelFactory extends se.j_2 implements re.p_2 {

    public static final PhoneLoginViewModelFactory INSTANCE = new PhoneLoginViewModelFactory();

    public PhoneLoginViewModelFactory() {
        super(2);
    }

    @Override
    public final Object p(Object scope, Object args) {
        sg.b_2 viewModel = (sg.b_2) scope;
        pg.a_2 it = (pg.a_2) args;
        se.i_2.f(viewModel, "$this$viewModel");
        se.i_2.f(it, "it");
        NetworkMonitor networkMonitor = (NetworkMonitor) viewModel.a(null, se.t_2.a(NetworkMonitor.class), null);
        // The MAC addresses are read once at construction. Like the other view models, this one
        // receives l0_2.a rather than l0_2.b.
        return new PhoneLoginViewModel(ge.m_2.x0(networkMonitor.getMacAddresses()), (SmsRepository) viewModel.a(null, se.t_2.a(SmsRepository.class), null), (VendorRepository) viewModel.a(null, se.t_2.a(VendorRepository.class), null), l0_2.a);
    }
}
