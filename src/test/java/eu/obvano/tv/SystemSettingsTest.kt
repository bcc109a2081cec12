/*
 * Reaches the settings through PinSettingsFragment's keypad, replays the started intent in a real
 * SystemSettingsActivity and walks its preference screens; the second test registers resolvable
 * targets on the shadow package manager and then sends digit key events. Started intents are read
 * from each activity's shadow queue, which is drained first so that an earlier launch is not taken
 * for the expected one, and settle() lets asynchronous work finish between steps.
 */
package eu.obvano.tv

import analytics.NetworkMonitor
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Build
import android.os.PowerManager
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.model.rows.SystemSettingsItem
import app.tv.ui.PinSettingsFragment
import br.darkflix.darkflixplus.tv.R
import eu.obvano.tv.activities.SystemSettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The box's own settings behind the PIN from the app's resources (about the app, Ethernet,
 * reboot), and the hidden key sequences: 5701 in a settings activity opens Android's settings,
 * 2736 in the main activity the factory test.
 */
class SystemSettingsTest : AppStartTest() {
    /**
     * Builds and sets up the activity from the given intent and adds its controller to
     * startedActivities.
     */
    private fun settingsActivity(intent: Intent): FragmentActivity =
        Robolectric.buildActivity(SystemSettingsActivity::class.java, intent).setup().also { startedActivities += it }.get()

    @Test
    fun rightPinOpensSystemSettingsWrongOneIsRefused() {
        val activity = startLoggedIn()
        val nav = activity.topNavController()
        // The account screen's system settings entry (listed in launcher builds), through the screen's click router.
        openAccount(activity).rowsFragment.onItemViewClickedListener.onItemClicked(null, SystemSettingsItem, null, null)
        // Waits for a PIN fragment that has a view, not just one that was added, since its keypad
        // buttons are read next.
        settle { allFragments(activity.supportFragmentManager).any { it is PinSettingsFragment && it.view != null } }
        assertEquals("system_settings_pin/{pin}", nav.currentDestination?.route)

        // A wrong PIN is cleared and the screen stays; the one from the resources opens the settings.
        val pin = allFragments(activity.supportFragmentManager).filterIsInstance<PinSettingsFragment>().single()
        // Index n holds the button for digit n, so keys[c - '0'] presses the digit character c.
        val keys = pin.getViewBinding().run { listOf(button0, button1, button2, button3, button4, button5, button6, button7, button8, button9) }
        // Drains the queue of started intents, so the null check below sees only launches caused
        // by the keypad.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        val right = activity.getString(R.string.settings_pin)
        // Each digit of the right PIN is raised by one modulo 10, which gives a PIN of the same
        // length that differs in every position: a 4 becomes 5, a 9 becomes 0.
        right.map { '0' + (it - '0' + 1) % 10 }.forEach { keys[it - '0'].performClick() }
        settle()
        assertEquals("", pin.pin)
        assertEquals("system_settings_pin/{pin}", nav.currentDestination?.route)
        assertNull(shadowOf(activity).nextStartedActivity)
        right.forEach { keys[it - '0'].performClick() }
        // peek rather than next, so the intent stays queued for the read on the following line.
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SystemSettingsActivity::class.java.name, started?.component?.className)

        // The settings: about the app, the Ethernet state, and reboot (the permission granted).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.REBOOT")
        // Robolectric records a started activity without launching it, so the recorded intent is
        // launched here by hand.
        val settings = settingsActivity(started!!)
        settle()
        // Takes the last PreferenceFragmentCompat found, which the steps below treat as the screen
        // being shown.
        fun screen() = allFragments(settings.supportFragmentManager).filterIsInstance<PreferenceFragmentCompat>().last()
        fun open(key: String) {
            screen().findPreference<Preference>(key)!!.performClick()
            // A sub-screen counts as open once the shown fragment's preference screen carries the
            // clicked key.
            settle { screen().preferenceScreen.key == key }
        }
        // Back, released in the settings pane, returns to the list.
        fun back() {
            // The key-up event goes to the view of the fragment in the system_settings_fragment
            // container, not to the activity.
            settings.supportFragmentManager.findFragmentById(R.id.system_settings_fragment)!!.requireView()
                .dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            settle()
        }
        open("pref_screen_about_app")
        assertEquals(Build.FINGERPRINT, screen().findPreference<Preference>("prefs_app_fingerprint")!!.summary)
        back()
        open("pref_screen_ethernet_settings")
        val addresses = GlobalContext.get().get<NetworkMonitor>().getEthernetAddresses()
        // One address per line, or the label_none string when the monitor reports no Ethernet
        // addresses.
        assertEquals(addresses.joinToString("\n").ifEmpty { settings.getString(R.string.label_none) },
            screen().findPreference<Preference>("prefs_ethernet_summary")!!.summary)
        back()
        screen().findPreference<Preference>("prefs_reboot")!!.performClick()
        // One click gives exactly one reboot, as counted by the PowerManager shadow.
        assertEquals(1, shadowOf(settings.getSystemService(PowerManager::class.java)).timesRebooted)
    }

    @Test
    fun hiddenKeySequencesStartSettingsAndFactoryTest() {
        // Registers activities for the factory test component and the android.settings.SETTINGS
        // action, so that intents for them resolve on the shadow package manager.
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val factoryTest = ComponentName("com.cm.factorytest", "com.cm.factorytest.FactoryTestActivity")
        packages.addResolveInfoForIntent(Intent().setComponent(factoryTest),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = factoryTest.packageName; name = factoryTest.className } })
        packages.addResolveInfoForIntent(Intent("android.settings.SETTINGS"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.tv.settings"; name = "Settings" } })
        // Sends each digit as a DOWN then UP pair; KEYCODE_0 plus n is the code of digit n,
        // because the digit key codes are consecutive.
        fun type(activity: FragmentActivity, code: String) = code.forEach {
            val key = KeyEvent.KEYCODE_0 + (it - '0')
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
        }

        val main = startApp()
        // Drains the start-up launches so that the next read returns the one caused by the typed
        // sequence.
        while (shadowOf(main).nextStartedActivity != null) Unit
        type(main, "2736")
        assertEquals(factoryTest, shadowOf(main).nextStartedActivity?.component)

        // A settings activity built from a plain explicit intent, reached without entering the
        // PIN.
        val settings = settingsActivity(Intent(main, SystemSettingsActivity::class.java))
        settle()
        type(settings, "5701")
        assertEquals("android.settings.SETTINGS", shadowOf(settings).nextStartedActivity?.action)
    }
}
