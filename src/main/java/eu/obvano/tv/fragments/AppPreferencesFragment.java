/*
 * Hosts the app's preference screens, all drawn from the same app_preferences XML. The first
 * screen opens a PreferencesFragment with no root key, and each sub-screen tapped later opens a
 * new fragment rooted at that screen's key. Two keys get their own fragment classes, connection
 * diagnostics and supported decoders, while any other key, including null, gets a
 * PreferencesFragment. The screen reported for analytics is always the fixed AppPreferences
 * instance.
 */
package eu.obvano.tv.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import br.darkflix.darkflixplus.tv.R;

import analytics.Screen;

import app.tv.ui.BaseAnalyticsFragment;
import app.tv.ui.ConnectivityDiagnosticsFragment;
import app.tv.ui.PreferencesFragment;
import app.tv.ui.ViewModelBoundFragment;
import androidx.preference.PreferenceFragmentCompat;

/**
 * Manages the app-specific preferences.
 */
public final class AppPreferencesFragment extends BaseAnalyticsFragment {

  public final Screen.AppPreferences prefType = Screen.AppPreferences.INSTANCE;

  @Override
  public final void onPreferenceStartInitialScreen() {
    Fragment frag = new PreferencesFragment();
    Bundle args = new Bundle();
    args.putInt("pref_res_id", R.xml.app_preferences);
    args.putString("root", null);
    frag.setArguments(args);
    startPreferenceFragment(frag);
  }

  @Override
  public final boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen preferenceScreen) {
    se.i_2.f(preferenceScreen, "pref");
    Fragment frag;
    Bundle args;

    // Keys are compared with null-safe equality. For example, key "prefs_supported_decoders" fails
    // this test and opens a ViewModelBoundFragment with that key as its root.
    if (kotlin.jvm.internal.Intrinsics.areEqual(preferenceScreen.getKey(), "prefs_connection_diagnostics")) {
      frag = new ConnectivityDiagnosticsFragment();
      args = new Bundle();
      args.putInt("pref_res_id", R.xml.app_preferences);
      args.putString("root", preferenceScreen.getKey());
      frag.setArguments(args);
    } else if (kotlin.jvm.internal.Intrinsics.areEqual(preferenceScreen.getKey(), "prefs_supported_decoders")) {
      frag = new ViewModelBoundFragment();
      args = new Bundle();
      args.putInt("pref_res_id", R.xml.app_preferences);
      args.putString("root", preferenceScreen.getKey());
      frag.setArguments(args);
    } else {
      frag = new PreferencesFragment();
      args = new Bundle();
      args.putInt("pref_res_id", R.xml.app_preferences);
      args.putString("root", preferenceScreen.getKey());
      frag.setArguments(args);
    }

    startPreferenceFragment(frag);
    // True tells the preference framework that this host handled the screen change.
    return true;
  }

  @Override
  public final Screen getScreenName() {
    return prefType;
  }

  @Override
  public final boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
    se.i_2.f(caller, "caller");
    se.i_2.f(pref, "pref");
    // False leaves fragment preferences to default handling.
    return false;
  }
}
