/*
 * Checks that a ProviderManager built on preferences-backed storage starts from the build's
 * default provider, keeps a selected provider for the next instance, and stores nothing once the
 * default is chosen again. Each start() builds a fresh manager over the same preferences file, so
 * a later instance sees only what an earlier one wrote there.
 */
package eu.obvano.tv.utils

import analytics.PreferencesProviderStore
import android.app.Application
import android.content.Context
import br.darkflix.darkflixplus.tv.R
import eu.obvano.data.model.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The provider a start uses: the stored choice, else the one the build's settings name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProviderManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Shared by every start(): what persists across starts lives in this one preferences file, not
     * in any manager instance.
     */
    private val preferences = app.getSharedPreferences("provider", Context.MODE_PRIVATE)

    // As MainApp joins them.
    private fun start() = ProviderManager(app, PreferencesProviderStore(preferences))

    @Test
    fun aChosenProviderIsKeptAcrossStartsAndTheDefaultIsNotStored() {
        val first = start()
        // With nothing stored yet, the flow holds the provider built from the build's resources.
        val default = first.providerFlow.value as Provider
        assertEquals(app.getString(R.string.api_mw_base), default.mwUrl)
        assertEquals(app.resources.getInteger(R.integer.api_portal_id).toLong(), default.portalId)

        val other = Provider(null, "logo.png", true, null, "http://127.0.0.1:8089/mw/", 2, "http://127.0.0.1:8089/csms/", 2)
        first.selectProvider(other)
        // A new manager reads the choice back from preferences, so equality shows it survived a
        // restart.
        assertEquals(other, start().providerFlow.value)

        start().selectProvider(default)
        // Choosing the default again removes the entry stored under "Provider", yet the next start
        // still yields the default.
        assertNull(preferences.getString("Provider", null))
        assertEquals(default, start().providerFlow.value)
    }
}
