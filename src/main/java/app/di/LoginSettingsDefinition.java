package app.di;

import analytics.NetworkMonitor;
import app.repository.SmsRepository;
import app.repository.VendorRepository;
import app.viewmodel.LoginViewModel;
import br.darkflix.darkflixplus.tv.R;
import eu.obvano.data.model.Provider;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import kotlinx.coroutines.Dispatchers;
import nb.ContextHelper;
import pg.ParametersHolder;
import re.Function2;
import sg.Scope;
import ge.CollectionUtils;

public final class LoginSettingsDefinition extends Lambda implements Function2 {

	public static final LoginSettingsDefinition INSTANCE = new LoginSettingsDefinition();

	public LoginSettingsDefinition() {
		super(2);
	}

	@Override
	public final Object invoke(Object o, Object o1) {
		Scope viewModel = (Scope) o;
		Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
		Intrinsics.checkNotNullParameter((ParametersHolder) o1, "it");
		Object companion = LoginViewModel.Companion;
		boolean hasLoginLogo = true;
		String facebookAccessToken = ContextHelper.androidContext(viewModel).getString(R.string.facebook_access_token);
		Intrinsics.checkNotNullExpressionValue(facebookAccessToken, "androidContext().getStri…ng.facebook_access_token)");
		boolean facebookLoginEnabled = facebookAccessToken.length() > 0;
		boolean googleLoginEnabled;
		String googleClientId = ContextHelper.androidContext(viewModel).getString(R.string.google_login_client_id);
		Intrinsics.checkNotNullExpressionValue(googleClientId, "androidContext().getStri…g.google_login_client_id)");
		if (googleClientId.length() > 0) {
			String googleClientSecret = ContextHelper.androidContext(viewModel).getString(R.string.google_login_client_secret);
			Intrinsics.checkNotNullExpressionValue(googleClientSecret, "androidContext().getStri…ogle_login_client_secret)");
			if (googleClientSecret.length() > 0) {
				googleLoginEnabled = true;
			} else {
				googleLoginEnabled = false;
			}
		} else {
			googleLoginEnabled = false;
		}

		if (ContextHelper.androidContext(viewModel).getResources().getIdentifier("login_guided_action_logo", "drawable", ContextHelper.androidContext(viewModel).getPackageName()) == 0) {
			hasLoginLogo = false;
		}

		return new LoginViewModel(facebookLoginEnabled, googleLoginEnabled, hasLoginLogo, ContextHelper.androidContext(viewModel).getResources().getBoolean(R.bool.provider_allowed), CollectionUtils.joinToString(((NetworkMonitor) viewModel.get(null, Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null)).getMacAddresses()), (Provider) viewModel.get(null, Reflection.getOrCreateKotlinClass(Provider.class), null), (SmsRepository) viewModel.get(null, Reflection.getOrCreateKotlinClass(SmsRepository.class), null), (VendorRepository) viewModel.get(null, Reflection.getOrCreateKotlinClass(VendorRepository.class), null), Dispatchers.getDefault());
	}


}
