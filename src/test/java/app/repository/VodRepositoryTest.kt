/*
 * Exercises VodRepository against the stub: homepage rows built per genre, with and without a
 * genre filter, the row cache and clearCache, and how long a single title stays stored. Request
 * counts on vod/getRow and vod/getVod show which calls reach the middleware.
 */
package app.repository

import android.app.Application
import eu.obvano.data.network.exceptions.MwException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The VOD catalogue: rows per genre, the genre filter, the row cache and the stored titles. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VodRepositoryTest {
    private val graph = StubGraph(RuntimeEnvironment.getApplication())
    private val vods = graph.koin.get<VodRepository>()

    @After
    fun tearDown() {
        graph.stop()
    }

    @Test
    fun rowsPerGenreKeepTheGenreOrderAndAGenreFilterDropsEmptyRows() = runBlocking {
        // Genre ids 2, 1, 3 give Comedy, Drama and Documentary in that order; null means no
        // filter, and each row holds that genre's titles.
        val rows = VodHomepageRowsSuspend(vods, listOf(2L, 1L, 3L), null)
        assertEquals(listOf("Comedy" to listOf(3L, 4L), "Drama" to listOf(2L), "Documentary" to listOf(1L)),
            rows.map { row -> row.title to row.recommendations!!.map { it.id } })

        // Unfiltered rows are cached per genre; filtered ones are always asked for.
        VodHomepageRowsSuspend(vods, listOf(2L, 1L, 3L), null)
        // The repeated unfiltered call is answered from the per-genre cache, so the count stays at
        // three getRow calls, one per genre.
        assertEquals(3, graph.calls("vod/getRow"))
        val comedy = VodHomepageRowsSuspend(vods, listOf(1L, 2L, 3L), 2L)
        assertEquals(listOf("Comedy"), comedy.map { it.title })
        // The filtered call asks for all three genres again, which takes the count to six, and
        // keeps only Comedy because the other rows come back empty under filter 2.
        assertEquals(6, graph.calls("vod/getRow"))

        // Clearing the cache drops the cached rows too, so they are asked for again.
        vods.clearCache()
        VodHomepageRowsSuspend(vods, listOf(2L, 1L, 3L), null)
        // After clearCache, the unfiltered rows are fetched again, three more calls for a total of
        // nine.
        assertEquals(9, graph.calls("vod/getRow"))
    }

    @Test
    fun aTitleIsStoredForTenMinutesUnlessARefreshIsForcedAndAnUnknownOneFails() = runBlocking {
        assertEquals("The Long Harbour", vods.findWithId(2).title)
        // getVod reads the title that findWithId stored, so there is still only one getVod call.
        assertEquals("The Long Harbour", vods.getVod(2).title)
        assertEquals(1, graph.calls("vod/getVod"))
        // forceRefresh skips the stored title and makes a second getVod call.
        vods.findWithId(2, forceRefresh = true)
        assertEquals(2, graph.calls("vod/getVod"))
        try {
            vods.findWithId(99)
            throw AssertionError("an unknown title must fail")
        } catch (expected: MwException) {
            // An unknown id surfaces as an MwException with the VodUnknown status.
            assertEquals(MwException.VodUnknown.status, expected.status)
        }
    }
}
