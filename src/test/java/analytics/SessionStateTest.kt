/*
 * Tests how DefaultSessionState gets its token from a PreferencesSessionStorage built over plain
 * Robolectric SharedPreferences. A token in the legacy store is moved across, but a start with the
 * flag set to true does not use it. Each storage() call starts Koin, takes the storage and stops
 * Koin again, so every DefaultSessionState gets a new object graph over the same preference files.
 */
package analytics

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.di.SharedPreferencesSupplier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Where a start finds its session token, and when it drops it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionStateTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A named file keeps its contents across storage() calls within one test, which is what lets
     * one state write a token and a later state read it.
     */
    private fun prefs(name: String): SharedPreferences = app.getSharedPreferences(name, Context.MODE_PRIVATE)

    // The session storage as ProviderModule defines it; the encrypted stores are plain ones here.
    private fun storage(): SessionStorage = startKoin {
        modules(module {
            single<SessionStorage> { PreferencesSessionStorage(get(), SharedPreferencesSupplier(this, 1), SharedPreferencesSupplier(this, 0)) }
            single<SharedPreferences> { prefs("app_preferences") }
            single<SharedPreferences>(named("SecurePreferences")) { prefs("secure") }
            single<SharedPreferences>(named("LegacySecurePreferences")) { prefs("legacy") }
        })
    }.koin.get<SessionStorage>().also { stopKoin() }

    @After
    fun tearDown() {
        // Stops Koin again in case a test failed between a startKoin and its stopKoin.
        stopKoin()
    }

    @Test
    fun aLegacyTokenMovesOverButACheckedStartOnlyKeepsATokenSetByThisVersion() {
        prefs("legacy").edit().putString("key_token", "old").commit()
        // With the flag set to false, the legacy token "old" is read, and the next assertion shows
        // the move removed it from the legacy file.
        assertEquals("old", DefaultSessionState(storage(), false).token)
        assertNull(prefs("legacy").getString("key_token", null))
        // With the flag set to true, the moved token is not used, so token is null even though the
        // legacy value was carried over.
        assertNull(DefaultSessionState(storage(), true).token)

        // A token set through a state with the flag set to true is kept by the next such state,
        // unlike the moved one.
        DefaultSessionState(storage(), true).setToken("new")
        assertEquals("new", DefaultSessionState(storage(), true).token)
    }
}
