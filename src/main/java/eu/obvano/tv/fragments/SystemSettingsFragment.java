/*
 * Hosts the system settings screens from the system_settings XML. The first screen opens a
 * SettingsFragment with no root key, and every sub-screen tapped later opens a new
 * SettingsFragment rooted at that screen's key. Unlike the app preferences host, no key gets a
 * special fragment class. The screen reported for analytics is always the fixed SystemSettings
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
import app.tv.ui.SettingsFragment;
import androidx.preference.PreferenceFragmentCompat;

/**
 * Manages the app-supported system preferences.
 */
public final class SystemSettingsFragment extends BaseAnalyticsFragment {

  public final Screen.SystemSettings prefType = Screen.SystemSettings.INSTANCE;

  @Override
  public final void onPreferenceStartInitialScreen() {
    Fragment frag = new SettingsFragment();
    Bundle args = new Bundle();
    args.putInt("pref_res_id", R.xml.system_settings);
    args.putString("root", null);
    frag.setArguments(args);

    startPreferenceFragment(frag);
  }

  @Override
  public final boolean onPreferenceStartScreen(PreferenceFragmentCompat caller, PreferenceScreen preferenceScreen) {
    se.i_2.f(preferenceScreen, "pref");

    Fragment frag = new SettingsFragment();
    Bundle args = new Bundle();
    args.putInt("pref_res_id", R.xml.system_settings);
    // The tapped screen's key becomes the root, so nested screens open as separate fragments over
    // the same XML.
    args.putString("root", preferenceScreen.getKey());
    frag.setArguments(args);

    startPreferenceFragment(frag);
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
