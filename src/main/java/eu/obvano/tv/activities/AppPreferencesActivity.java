/*
 * Shows the preferences layout and passes every key press to an ActivityLauncher that holds a key
 * sequence and a system-settings intent. The launcher is built lazily on the first key press, when
 * the activity instance is complete.
 */
package eu.obvano.tv.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import br.darkflix.darkflixplus.tv.R;

import functions.Function0;

import internal.Lambda;

import app.tv.ActivityLauncher;

import kotlin.Lazy;

public final class AppPreferencesActivity extends FragmentActivity {

    public final Lazy<ActivityLauncher> preferences;

    public AppPreferencesActivity() {
        final class LauncherFactory extends Lambda implements Function0 {
            public LauncherFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Opens the system settings when the "5701" key sequence is entered.
                Intent intent = new Intent("android.settings.SETTINGS");
                AppPreferencesActivity appPreferencesActivity = AppPreferencesActivity.this;
                return new ActivityLauncher(appPreferencesActivity, "5701", intent);
            }
        }
        LauncherFactory launcherFactory = new LauncherFactory();
        // lazy without a mode argument is synchronized, so LauncherFactory runs at most once even
        // if keys arrive from several threads.
        this.preferences = kotlin.LazyKt.lazy(launcherFactory);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_app_preferences);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent event) {
        // The first key event triggers construction of the launcher through getValue.
        boolean handled = this.preferences.getValue().handleKey(i);
        // The non-short-circuit | makes super.onKeyDown run even when the launcher consumed the
        // key. The event counts as handled if either side handled it.
        return super.onKeyDown(i, event) | handled;
    }
}
