/*
 * Builds a PreferencesViewModel, taking the CSMS and MW base URLs from the bound Provider when
 * present and from string resources otherwise. A TimedRepository is supplied only when a Provider
 * is bound. It also hands over NetworkMonitor, a newly built OkHttpClient, and the IO and Default
 * dispatchers in that order.
 */
package app.di;

import app.repository.TimedRepository;
import analytics.NetworkMonitor;
import app.tv.SslTrustConfigurator;
import app.viewmodel.PreferencesViewModel;
import kotlin.text.StringsKt;
import br.darkflix.darkflixplus.tv.R;
import eu.obvano.data.model.Provider;
import okhttp3.OkHttpClient;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import re.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.qualifier.QualifierKt;

public final class LoginViewModelDefinition extends Lambda implements Function2 {

    public static final LoginViewModelDefinition INSTANCE = new LoginViewModelDefinition();

    public LoginViewModelDefinition() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Scope viewModel = (Scope) o;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter((ParametersHolder) o1, "it");
        // getOrNull yields null instead of throwing when no Provider is bound, which sends both
        // URLs to their resource defaults.
        Provider provider = (Provider) viewModel.getOrNull(Reflection.getOrCreateKotlinClass(Provider.class), null, null);

        // Each URL falls back on its own; for example, a Provider with csmsUrl null but mwUrl set
        // uses R.string.api_csms_base together with the Provider's mwUrl.
        String providerCsmsBase = provider != null ? provider.csmsUrl : null;
        String csmsBase = providerCsmsBase;
        if (providerCsmsBase == null) {
            String defaultCsmsBase = ModuleExtKt.androidContext(viewModel).getResources().getString(R.string.api_csms_base);
            Intrinsics.checkNotNullExpressionValue(defaultCsmsBase, "androidContext().resourc…g(R.string.api_csms_base)");
            csmsBase = defaultCsmsBase;
        }
        String providerMwBase = provider != null ? provider.mwUrl : null;
        String mwBase = providerMwBase;
        if (providerMwBase == null) {
            String defaultMwBase = ModuleExtKt.androidContext(viewModel).getResources().getString(R.string.api_mw_base);
            Intrinsics.checkNotNullExpressionValue(defaultMwBase, "androidContext().resourc…ing(R.string.api_mw_base)");
            mwBase = defaultMwBase;
        }

        // Provider is looked up again only as a presence test: with a Provider bound,
        // TimedRepository is resolved with get, and without one the view model receives null.
        TimedRepository timedRepository = viewModel.getOrNull(Reflection.getOrCreateKotlinClass(Provider.class), null, null) != null ? (TimedRepository) viewModel.get(Reflection.getOrCreateKotlinClass(TimedRepository.class), null, null) : null;
        NetworkMonitor networkMonitor = (NetworkMonitor) viewModel.get(Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null);
        // A new builder and client are created on each invocation rather than taken from the
        // scope.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (StringsKt.contains("exampleGooglePlayStore", "Launcher", true)
                && !ModuleExtKt.androidContext(viewModel).getResources().getBoolean(R.bool.verify_certificates)) {
            SslTrustConfigurator.trustAllCertificates(builder);
        }
        return new PreferencesViewModel(csmsBase, mwBase, timedRepository, networkMonitor, new OkHttpClient(builder), Dispatchers.getIO(), Dispatchers.getDefault());
    }
}
