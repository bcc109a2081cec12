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

/**
 * Manages the app-specific preferences.
 */
public final class AppPreferencesFragment extends BaseAnalyticsFragment {

  public final Screen.AppPreferences prefType = Screen.AppPreferences.INSTANCE;

  @Override
  public final void M0() {
    // The top-level screen is opened with a null "root"; nested screens pass the key of the screen
    // that was tapped instead.
    Fragment frag = new PreferencesFragment();
    Bundle args = new Bundle();
    args.putInt("pref_res_id", R.xml.app_preferences);
    args.putString("root", null);
    frag.J0(args);
    N0(frag);
  }

  @Override
  public final void p(androidx.preference.b_2 caller, PreferenceScreen preferenceScreen) {
    se.i_2.f(preferenceScreen, "pref");
    Fragment frag;
    Bundle args;

    // Two keys open dedicated fragments, and every other nested screen reuses the generic
    // PreferencesFragment. All three get the same preference XML, with the tapped screen's key as
    // "root".
    if (se.i_2.a(preferenceScreen.l, "prefs_connection_diagnostics")) {
      frag = new ConnectivityDiagnosticsFragment();
      args = new Bundle();
      args.putInt("pref_res_id", R.xml.app_preferences);
      args.putString("root", preferenceScreen.l);
      frag.J0(args);
    } else if (se.i_2.a(preferenceScreen.l, "prefs_supported_decoders")) {
      frag = new ViewModelBoundFragment();
      args = new Bundle();
      args.putInt("pref_res_id", R.xml.app_preferences);
      args.putString("root", preferenceScreen.l);
      frag.J0(args);
    } else {
      frag = new PreferencesFragment();
      args = new Bundle();
      args.putInt("pref_res_id", R.xml.app_preferences);
      args.putString("root", preferenceScreen.l);
      frag.J0(args);
    }

    N0(frag);
  }

  @Override
  public final Screen getScreenName() {
    return prefType;
  }

  @Override
  public final void o(androidx.preference.b_2 caller, Preference pref) {
    se.i_2.f(caller, "caller");
    se.i_2.f(pref, "pref");
  }
}
