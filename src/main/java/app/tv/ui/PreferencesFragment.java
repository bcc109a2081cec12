/*
 * Shows a Leanback settings screen inflated from the XML resource named in the arguments,
 * optionally narrowed to one nested screen by key. Once the screen exists, onCreate hides the
 * entries this device cannot use and fills the playback timeout list's labels and summary.
 * onResume refills them each time the screen returns. When the view is created, the title
 * container takes the current provider's color.
 */
package app.tv.ui;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import br.darkflix.darkflixplus.tv.R;

import eu.obvano.data.model.Provider;

import eu.obvano.tv.utils.ProviderManager;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import androidx.core.content.ContextCompat;
import androidx.leanback.preference.LeanbackPreferenceFragmentCompat;

public class PreferencesFragment extends LeanbackPreferenceFragmentCompat {

    /**
     * Formats a duration as a rounded count of hours when it is at least one hour, otherwise as
     * minutes. Rounding is half up, done by adding half a unit before integer division: 5,400,000
     * ms gives 2 hours, 3,580,000 ms gives 60 minutes, and anything under 30 s gives 0 minutes.
     */
    public static String formatDuration(final long durationMillis) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the ICU formatter gives the locale's own wide words and plural forms;
            // below that, English suffixes are built by hand, and counts under 2, including 0,
            // take the singular.
            final MeasureFormat format = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.WIDE);
            if (durationMillis >= DateUtils.HOUR_IN_MILLIS) {
                final int hours = (int) ((durationMillis + DateUtils.HOUR_IN_MILLIS / 2) / DateUtils.HOUR_IN_MILLIS);
                return format.format(new Measure(hours, MeasureUnit.HOUR));
            } else {
                final int minutes = (int) ((durationMillis + DateUtils.MINUTE_IN_MILLIS / 2) / DateUtils.MINUTE_IN_MILLIS);
                return format.format(new Measure(minutes, MeasureUnit.MINUTE));
            }
        } else {
            if (durationMillis >= DateUtils.HOUR_IN_MILLIS) {
                final int hours = (int) ((durationMillis + DateUtils.HOUR_IN_MILLIS / 2) / DateUtils.HOUR_IN_MILLIS);
                return hours + (hours < 2 ? " hour" : " hours");
            } else {
                final int minutes = (int) ((durationMillis + DateUtils.MINUTE_IN_MILLIS / 2) / DateUtils.MINUTE_IN_MILLIS);
                return minutes + (minutes < 2 ? " minute" : " minutes");
            }
        }
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Missing arguments give resource id 0 and a null root, which takes the whole-resource
        // branch.
        int prefsResId = getArguments() != null ? getArguments().getInt("pref_res_id") : 0;
        final String root = getArguments() != null ? getArguments().getString("root") : null;

        if (root == null) {
            if (getPreferenceManager() == null) {
                //noinspection ConstantConditions
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            // Inflates the full resource, adding it into the screen the manager already holds, if
            // there is one.
            setPreferenceScreen(getPreferenceManager().inflateFromResource(requireContext(), prefsResId, getPreferenceManager().getPreferenceScreen()));
        } else {
            if (getPreferenceManager() == null) {
                //noinspection ConstantConditions
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            // Inflates into a fresh tree and keeps only the sub-screen whose key equals root. A
            // key that is absent, or that names a preference which is not a screen, ends in
            // IllegalArgumentException.
            PreferenceScreen preferenceScreen = getPreferenceManager().inflateFromResource(requireContext(), prefsResId, null);
            final Preference preference = preferenceScreen.findPreference(root);

            if (preference instanceof PreferenceScreen) {
                setPreferenceScreen((PreferenceScreen) preference);
            } else {
                throw new IllegalArgumentException(ab.d.h("Preference object with key ", root, " is not a PreferenceScreen"));
            }
        }
    }

    /**
     * Walks the group depth first and hides preferences rather than removing them, so the count
     * taken before the loop and each index stay valid while it runs.
     */
    public final void removeUnavailablePreferences(PreferenceGroup group) {
        int preferenceCount = group.getPreferenceCount();
        for (int i = 0; i < preferenceCount; i++) {
            final Preference preference = group.getPreference(i);
            if (preference instanceof PreferenceGroup) {
                removeUnavailablePreferences((PreferenceGroup) preference);
            } else {
                final Intent intent = preference.getIntent();
                if (intent != null) {
                    // Check whether the intent resolves to an activity
                    final PackageManager pm = requireActivity().getPackageManager();
                    List<ResolveInfo> resolveInfoList;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        resolveInfoList = pm.queryIntentActivities(
                                intent,
                                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY));
                    } else {
                        resolveInfoList = pm.queryIntentActivities(
                                intent,
                                PackageManager.MATCH_DEFAULT_ONLY);
                    }

                    if (resolveInfoList.isEmpty()) {
                        preference.setVisible(false);
                    } else if("prefs_bluetooth_crenova".equals(preference.getKey()) && !"CreNova".equals(Build.MANUFACTURER) && !"franklin".equals(Build.DEVICE)) {
                        preference.setVisible(false);
                    } else if("prefs_privacy_settings".equals(preference.getKey()) && "Hisilicon".equals(Build.MANUFACTURER) && "Hi3798MV200".equals(Build.PRODUCT)) {
                        preference.setVisible(false);
                    }
                } else if ("prefs_reboot".equals(preference.getKey()) &&
                        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.REBOOT) != PackageManager.PERMISSION_GRANTED) {
                    preference.setVisible(false);
                }
            }
        }
    }

    /**
     * Rebuilds the timeout list's labels from its entry values and sets its summary from the
     * stored value; it does nothing if the screen has no such preference.
     */
    public final void updatePlaybackTimeoutSummaries() {
        ListPreference listPreference = getPreferenceManager().getPreferenceScreen().findPreference("pref_playback_timeout");
        if (listPreference != null) {
            CharSequence[] entryValues = listPreference.getEntryValues();
            // labels must stay parallel to entryValues, because ListPreference pairs an entry with
            // its value by index.
            CharSequence[] labels = new CharSequence[entryValues.length];
            int i = 0;
            for (CharSequence entry : entryValues) {
                String label;
                // Each value maps to a label: "0" to the none label, an integer to that many
                // minutes formatted (for example, "90" becomes 2 hours), and anything else to the
                // default label.
                if (Objects.equals(entry, "0")) {
                    label = getString(R.string.label_none);
                } else {
                    Number minutes = entry != null ? kotlin.text.StringsKt.toIntOrNull(entry.toString()) : null;
                    if (minutes != null) {
                        label = formatDuration(TimeUnit.MINUTES.toMillis(minutes.longValue()));
                    } else {
                        label = getString(R.string.label_default);
                    }
                }
                labels[i++] = label;
            }
            listPreference.setEntries(labels);
            // Determines the summary
            String summary;
            PreferenceManager preferenceManager = listPreference.getPreferenceManager();
            SharedPreferences preferences = preferenceManager != null ? preferenceManager.getSharedPreferences() : null;
            // With no stored value the key reads as "default", which is not an integer and so
            // yields the default label.
            String value = preferences != null ? preferences.getString("pref_playback_timeout", "default") : null;
            if ("0".equals(value)) {
                summary = getString(R.string.label_none);
            } else {
                Number minutes = value != null ? kotlin.text.StringsKt.toIntOrNull(value) : null;
                if (minutes != null) {
                    summary = formatDuration(TimeUnit.MINUTES.toMillis(minutes.longValue()));
                } else {
                    summary = getString(R.string.label_default);
                }
            }
            listPreference.setSummary(summary);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // super.onCreate must run first, because it calls onCreatePreferences and builds the
        // screen that the next two calls read.
        super.onCreate(savedInstanceState);
        removeUnavailablePreferences(getPreferenceManager().getPreferenceScreen());
        updatePlaybackTimeoutSummaries();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes the summary on return, so it shows any value stored while the screen was away.
        updatePlaybackTimeoutSummaries();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tints the title container with the provider's color
        Provider provider = (Provider) ProviderManager.shared.providerFlow.getValue();

        Integer integer;
        if (provider != null && (integer = provider.color) != null) {
            int color = integer.intValue();
            view.findViewById(R.id.decor_title_container).setBackgroundTintList(ColorStateList.valueOf(color));
        }
    }
}
