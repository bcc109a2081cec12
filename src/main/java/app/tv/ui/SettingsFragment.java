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

public final class SettingsFragment extends PreferencesFragment {
    public final fe.c_2 ethernetInfo;

    @Override
    public final void Z(final Bundle bundle) {
        super.Z(bundle);
        // c.g.l selects which settings screen is being built. Only these two screens fill in
        // values at runtime.
        if (Intrinsics.areEqual(c.g.l, "pref_screen_about_app")) {
            final Preference fingerprint = findPreference("prefs_app_fingerprint");
            if (fingerprint != null) {
                fingerprint.L(Build.FINGERPRINT);
            }
            final Preference versionIncremental = findPreference("prefs_app_version_incremental");
            if (versionIncremental != null) {
                versionIncremental.L(Build.VERSION.INCREMENTAL);
            }
        } else if (Intrinsics.areEqual(c.g.l, "pref_screen_ethernet_settings")) {
            final Preference ethernetSummary = findPreference("prefs_ethernet_summary");
            if (ethernetSummary != null) {
                final List<String> ethernetAddresses = ((NetworkMonitor)ethernetInfo.getValue()).getEthernetAddresses();
                CharSequence summary;
                // With no addresses, the summary shows the "none" label instead of an empty
                // string. Otherwise it lists one address per line.
                if (ethernetAddresses.isEmpty()) {
                    summary = H(R.string.label_none);
                }
                else {
                    summary = ge.m_2.A0((Iterable) ethernetAddresses, "\n", null, null, null, 62);
                }
                ethernetSummary.L(summary);
            }
        }
    }

    @Override
    public final boolean onPreferenceTreeClick(final Preference preference) {
        // Only the reboot entry is handled here; every other click goes to the superclass.
        if (!Intrinsics.areEqual(preference.l, "prefs_reboot")) {
            return super.onPreferenceTreeClick(preference);
        }
        // A result of 0 means the permission is granted. The click is consumed even when no reboot
        // happens.
        if (a0.b_2.a(this.F0(), "android.permission.REBOOT") == 0) {
            final PowerManager powerManager = a0.b_2.c(this.F0(), PowerManager.class);
            if (powerManager != null) {
                powerManager.reboot(null);
            }
        }
        else {
            xg.a_2.a.g();
        }
        return true;
    }

    public SettingsFragment() {
        // The network monitor is resolved on first use rather than at construction.
        ethernetInfo = b6.d.q(1, new Function0<Object>() {

            @Override
            public final Object invoke() {
                return gf.b_2.L(SettingsFragment.this).a(null, Reflection.getOrCreateKotlinClass(NetworkMonitor.class), null);
            }
        });
    }
}
