/*
 * Shows the system-settings layout and forwards each key press to a launcher that holds a key
 * sequence and a settings intent. The launcher is created lazily the first time a key arrives,
 * once the activity instance exists.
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

public final class SystemSettingsActivity extends FragmentActivity {

    public final Lazy<ActivityLauncher> preferences;

    public SystemSettingsActivity() {
        final class LauncherFactory extends Lambda implements Function0 {
            public LauncherFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Opens the system settings when the "5701" key sequence is entered.
                Intent intent = new Intent("android.settings.SETTINGS");
                SystemSettingsActivity systemSettingsActivity = SystemSettingsActivity.this;
                return new ActivityLauncher(systemSettingsActivity, "5701", intent);
            }
        }
        LauncherFactory launcherFactory = new LauncherFactory();
        // Default synchronized lazy: the factory is invoked once, on the first getValue call.
        this.preferences = kotlin.LazyKt.lazy(launcherFactory);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_system_settings);
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent event) {
        // The launcher is built here on the first key press and then reused for every later key.
        boolean handled = this.preferences.getValue().handleKey(i);
        // The bitwise | evaluates both sides, so the framework still sees every key, and true is
        // returned when either side consumed it.
        return super.onKeyDown(i, event) | handled;
    }
}
