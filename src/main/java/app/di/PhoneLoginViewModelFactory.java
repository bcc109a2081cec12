/*
 * Builds a MacLoginViewModel. It asks the Koin scope for NetworkMonitor, takes the first of its
 * MAC addresses, and passes that along with the SMS and vendor repositories and the default
 * dispatcher. The request's parameters are not read.
 */
package app.di;

import analytics.NetworkMonitor;
import app.repository.SmsRepository;
import app.repository.VendorRepository;
import app.viewmodel.MacLoginViewModel;
import kotlinx.coroutines.Dispatchers;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class PhoneLoginViewModelFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

    public static final PhoneLoginViewModelFactory INSTANCE = new PhoneLoginViewModelFactory();

    public PhoneLoginViewModelFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object scope, Object args) {
        Scope viewModel = (Scope) scope;
        ParametersHolder it = (ParametersHolder) args;
        se.i_2.f(viewModel, "$this$viewModel");
        se.i_2.f(it, "it");
        // firstOrNull picks only the first address and yields null for an empty list. With
        // addresses [A, B] the view model gets A; with none it receives null.
        NetworkMonitor networkMonitor = (NetworkMonitor) viewModel.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null);
        // The MAC addresses are read once at construction. Like the other view models, this one
        // receives Dispatchers.getDefault() rather than Dispatchers.getIO().
        return new MacLoginViewModel(kotlin.collections.CollectionsKt.firstOrNull(networkMonitor.getMacAddresses()), (SmsRepository) viewModel.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SmsRepository.class), null, null), (VendorRepository) viewModel.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(VendorRepository.class), null, null), Dispatchers.getDefault());
    }
}
