/*
 * Builds a LoginViewModel whose login options are derived from app resources: Facebook login,
 * Google login and logo presence come from string and drawable lookups, while provider permission
 * is a boolean resource. NetworkMonitor's MAC addresses are joined into one display string.
 * Provider, SmsRepository and VendorRepository are resolved from the scope, and the Default
 * dispatcher runs the work.
 */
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
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import re.Function2;
import org.koin.core.scope.Scope;
import kotlin.collections.CollectionsKt;
import org.koin.core.qualifier.QualifierKt;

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
		String facebookAccessToken = ModuleExtKt.androidContext(viewModel).getString(R.string.facebook_access_token);
		Intrinsics.checkNotNullExpressionValue(facebookAccessToken, "androidContext().getStri…ng.facebook_access_token)");
		// Facebook login is on for any non-empty facebook_access_token string and off for an empty
		// one; the value itself is not checked further.
		boolean facebookLoginEnabled = facebookAccessToken.length() > 0;
		boolean googleLoginEnabled;
		String googleClientId = ModuleExtKt.androidContext(viewModel).getString(R.string.google_login_client_id);
		Intrinsics.checkNotNullExpressionValue(googleClientId, "androidContext().getStri…g.google_login_client_id)");
		// Google login needs both a non-empty client id and a non-empty secret; for example, an id
		// with an empty secret gives false, and the secret is not read at all when the id is
		// empty.
		if (googleClientId.length() > 0) {
			String googleClientSecret = ModuleExtKt.androidContext(viewModel).getString(R.string.google_login_client_secret);
			Intrinsics.checkNotNullExpressionValue(googleClientSecret, "androidContext().getStri…ogle_login_client_secret)");
			if (googleClientSecret.length() > 0) {
				googleLoginEnabled = true;
			} else {
				googleLoginEnabled = false;
			}
		} else {
			googleLoginEnabled = false;
		}

		// getIdentifier returns 0 when the package has no drawable named login_guided_action_logo,
		// which turns hasLoginLogo off; a lookup by name lets a build omit the drawable without
		// breaking compilation.
		if (ModuleExtKt.androidContext(viewModel).getResources().getIdentifier("login_guided_action_logo", "drawable", ModuleExtKt.androidContext(viewModel).getPackageName()) == 0) {
			hasLoginLogo = false;
		}

		// MAC addresses are joined with ", ", no prefix or postfix, and limit -1 (no limit), so
		// the "..." truncation text never appears; two addresses a and b give "a, b". Provider is
		// resolved with get, so a missing Provider binding throws here.
		return new LoginViewModel(facebookLoginEnabled, googleLoginEnabled, hasLoginLogo, ModuleExtKt.androidContext(viewModel).getResources().getBoolean(R.bool.provider_allowed), CollectionsKt.joinToString(((NetworkMonitor) viewModel.get(Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null)).getMacAddresses(), ", ", "", "", -1, "...", null), (Provider) viewModel.get(Reflection.getOrCreateKotlinClass(Provider.class), null, null), (SmsRepository) viewModel.get(Reflection.getOrCreateKotlinClass(SmsRepository.class), null, null), (VendorRepository) viewModel.get(Reflection.getOrCreateKotlinClass(VendorRepository.class), null, null), Dispatchers.getDefault());
	}


}
