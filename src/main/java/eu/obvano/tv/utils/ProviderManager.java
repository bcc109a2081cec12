/*
 * Keeps the provider the app currently works against and publishes it as a state flow. The
 * constructor builds a default provider from API base strings and numeric ids in resources and
 * seeds the flow from the store or that default. selectProvider pushes a new value into the flow
 * and persists it through the store. Other code reaches one instance through the static shared
 * field, which something outside this class has to assign.
 */
package eu.obvano.tv.utils;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.res.Resources;

import analytics.ProviderStore;

import br.darkflix.darkflixplus.tv.R;

import eu.obvano.data.model.Provider;

import kotlinx.coroutines.flow.StateFlowKt;

import internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ProviderManager {
	public static ProviderManager shared;

	public final ProviderStore providerSync;
	public final Provider defaultProvider;
	public final MutableStateFlow<Provider> providerFlow;

	public ProviderManager(Context context, ProviderStore store) {
		Intrinsics.f(context, "context");

		this.providerSync = store;

		Resources resources = context.getResources();
		String mwBase = resources.getString(R.string.api_mw_base);
		String csmsBase = resources.getString(R.string.api_csms_base);
		String widevineProxyBase = resources.getString(R.string.api_widevine_proxy_base);
		long portalId = resources.getInteger(R.integer.api_portal_id);
		long mwVendorId = resources.getInteger(R.integer.api_mw_vendor_id);
		Intrinsics.e(mwBase, "getString(R.string.api_mw_base)");
		Intrinsics.e(csmsBase, "getString(R.string.api_csms_base)");
		Provider provider = new Provider(null, null, false, widevineProxyBase, mwBase, portalId, csmsBase, mwVendorId);
		defaultProvider = provider;

		// The case-insensitive check runs on a fixed literal that does not contain the word, so
		// isMultiVendor is false and the stored-or-default branch is taken.
		boolean isMultiVendor = StringsKt.contains("sampletvGooglePlayStore", "multivendor", true);

		// Multivendor builds start without a selected provider; others use the stored one or the default.
		Provider selectedProvider;
		if(isMultiVendor) {
			selectedProvider = null;
		}
		else {
			Provider storedProvider = store.get();
			selectedProvider = storedProvider != null ? storedProvider : provider;
		}

		providerFlow = StateFlowKt.MutableStateFlow(selectedProvider);
	}

	public final void selectProvider(Provider newProvider) {
		Intrinsics.f(newProvider, "newProvider");
		providerFlow.setValue(newProvider);
		// Choosing the default stores null instead of a copy, so the next construction falls back
		// to a default freshly rebuilt from resources.
		Provider syncProvider = Intrinsics.areEqual(newProvider, defaultProvider) ? null : newProvider;
		providerSync.setProvider(syncProvider);
	}

	public final MutableStateFlow<Provider> getProviderFlow() {
		return providerFlow;
	}

	/**
	 * The shared instance, read as a property from Kotlin; throws while it is unassigned.
	 */
	public static ProviderManager getShared() {
		return ProviderManagerCompanion.getShared();
	}

	public static final class ProviderManagerCompanion {
		public static ProviderManager getShared() {
			ProviderManager shared = ProviderManager.shared;
			if(shared == null) {
				Intrinsics.throwUninitializedPropertyAccessException("shared");
				throw null;
			}
			return shared;
		}
	}
}
