/*
 * Fills in device details on preference screens chosen by the screen's key, and handles a reboot
 * item. The about screen shows the build fingerprint and incremental version. The ethernet screen
 * lists addresses from a NetworkMonitor that is resolved lazily from Koin, so the monitor is only
 * fetched when that screen opens. Clicks on any other preference go to the parent class.
 */
package app.tv.ui;

import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;

import androidx.preference.Preference;

import analytics.NetworkMonitor;

import br.darkflix.darkflixplus.tv.R;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import androidx.core.content.ContextCompat;

public final class SettingsFragment extends PreferencesFragment {
    public final kotlin.Lazy ethernetInfo;

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Each preference may be missing from the inflated screen, hence the null checks before
        // setting summaries.
        if (Intrinsics.areEqual(getPreferenceScreen().getKey(), "pref_screen_about_app")) {
            final Preference fingerprint = findPreference("prefs_app_fingerprint");
            if (fingerprint != null) {
                fingerprint.setSummary(Build.FINGERPRINT);
            }
            final Preference versionIncremental = findPreference("prefs_app_version_incremental");
            if (versionIncremental != null) {
                versionIncremental.setSummary(Build.VERSION.INCREMENTAL);
            }
        } else if (Intrinsics.areEqual(getPreferenceScreen().getKey(), "pref_screen_ethernet_settings")) {
            final Preference ethernetSummary = findPreference("prefs_ethernet_summary");
            if (ethernetSummary != null) {
                final List<String> ethernetAddresses = ((NetworkMonitor)ethernetInfo.getValue()).getEthernetAddresses();
                CharSequence summary;
                // No addresses shows the "none" label. Otherwise there is one address per line,
                // with limit -1 so the list is never cut short.
                if (ethernetAddresses.isEmpty()) {
                    summary = getString(R.string.label_none);
                }
                else {
                    summary = kotlin.collections.CollectionsKt.joinToString((Iterable) ethernetAddresses, "\n", "", "", -1, "...", null);
                }
                ethernetSummary.setSummary(summary);
            }
        }
    }

    @Override
    public final boolean onPreferenceTreeClick(final Preference preference) {
        // Only prefs_reboot is handled here. The click counts as consumed even when the reboot
        // cannot happen.
        if (!Intrinsics.areEqual(preference.getKey(), "prefs_reboot")) {
            return super.onPreferenceTreeClick(preference);
        }
        // 0 is PackageManager.PERMISSION_GRANTED. Without the permission, only a warning is
        // logged.
        if (ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.REBOOT") == 0) {
            final PowerManager powerManager = ContextCompat.getSystemService(this.requireContext(), PowerManager.class);
            if (powerManager != null) {
                // null passes no reboot reason.
                powerManager.reboot(null);
            }
        }
        else {
            timber.log.Timber.Forest.w("android.permission.REBOOT", new Object[0]);
        }
        return true;
    }

    public SettingsFragment() {
        // SYNCHRONIZED makes concurrent first reads resolve the monitor only once.
        ethernetInfo = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new Function0<Object>() {

            @Override
            public final Object invoke() {
                return AndroidKoinScopeExtKt.getKoinScope(SettingsFragment.this).get(Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null, null);
            }
        });
    }
}
