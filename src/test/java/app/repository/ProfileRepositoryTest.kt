/*
 * Covers ProfileRepository against the stub: the profiles it lists, how the profile set on the
 * session changes what the stub returns for my list, and what findAll does once the server is
 * down. profiles.emit() serves as the refresh that clears the stored profiles.
 */
package app.repository

import android.app.Application
import app.model.ItemType
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Profile selection: the stub's profiles listed and stored, one applied, and the offline rules. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileRepositoryTest {
    private val graph = StubGraph(RuntimeEnvironment.getApplication())
    private val profiles = graph.koin.get<ProfileRepository>()

    @After
    fun tearDown() {
        graph.stop()
    }

    @Test
    fun theStubsProfilesAreListedAndTheAppliedOneDecidesWhatTheStubAnswers() = runBlocking {
        val all = profiles.findAll()
        assertEquals(listOf(11L to "Anna", 12L to "Kids"), all.map { it.id to it.name })
        // The second profile, Kids, has a PIN enabled, and Anna has none.
        assertTrue(all[1].isPinEnabled && !all[0].isPinEnabled)

        // A saved profile id is applied as AppViewModel does: found among all, then set on the session.
        val recommendations = graph.koin.get<RecommendationRepository>()
        graph.session.setProfile(profiles.findProfile(11))
        // Anna's my list at the stub holds VOD 1, so the lookup finds it.
        assertNotNull(RecommendationFindMyListItem(1, ItemType.VOD, recommendations)())
        graph.session.setProfile(profiles.findProfile(12))
        // After emit, the next lookup goes to the stub again as Kids, whose list does not hold VOD
        // 1.
        recommendations.emit()
        assertNull(RecommendationFindMyListItem(1, ItemType.VOD, recommendations)())
    }

    @Test
    fun offlineTheStoredProfilesStandUntilARefreshClearsThem() = runBlocking {
        profiles.findAll()
        // With the server stopped, findAll still answers from the profiles stored by the first
        // call.
        graph.server.stop()
        assertEquals(listOf("Anna", "Kids"), profiles.findAll().map { it.name })

        // Once emit has cleared the store, findAll has to reach the network, and so it fails with
        // an IOException.
        profiles.emit()
        try {
            profiles.findAll()
            throw AssertionError("nothing stored and no network must fail")
        } catch (expected: IOException) {
        }
    }
}
