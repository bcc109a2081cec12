package app.repository

import android.app.Application
import app.model.ItemType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** My list and the home rows: items added and removed at the stub, and how the cached list and rows follow. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecommendationRepositoryTest {
    private val graph = StubGraph(RuntimeEnvironment.getApplication())
    private val recommendations = graph.koin.get<RecommendationRepository>()

    @After
    fun tearDown() {
        graph.stop()
    }

    private suspend fun myList() = MyListItemsLoader(recommendations)().map { it.type to it.id }

    @Test
    fun anItemAddedToAndRemovedFromMyListIsSeenThereAndAtTheStub() = runBlocking {
        graph.session.setProfile(graph.koin.get<ProfileRepository>().findProfile(11))
        assertEquals(listOf(ItemType.VOD to 1L), myList())

        recommendations.addToMyList(2, 30, ItemType.VOD)
        // The cached list is patched: the new item first, with its reminder.
        assertEquals(listOf(ItemType.VOD to 2L, ItemType.VOD to 1L), myList())
        assertEquals(30, RecommendationFindMyListItem(2, ItemType.VOD, recommendations)()!!.reminderTime)

        MyListItemRemover(1, ItemType.VOD, recommendations)()
        assertEquals(listOf(ItemType.VOD to 2L), myList())
        assertEquals(1, graph.calls("myList/getItems"))

        // The stub holds the same list.
        recommendations.emit()
        assertEquals(listOf(ItemType.VOD to 2L), myList())
    }

    @Test
    fun aProgrammeSavedAsTvIsFoundUnderTheRecordingTypeButNoOther() = runBlocking {
        graph.session.setProfile(graph.koin.get<ProfileRepository>().findProfile(11))
        val event = 1_000_000L + (Math.floorDiv(System.currentTimeMillis(), 86_400_000L) % 10_000) * 100
        recommendations.addToMyList(event, null, ItemType.TV)
        assertEquals(ItemType.TV, RecommendationFindMyListItem(event, ItemType.Recording, recommendations)()!!.type)
        assertNull(RecommendationFindMyListItem(event, ItemType.VOD, recommendations)())
    }

    @Test
    fun homeRowsComeInTheAskedOrderWithoutEmptyOnesAndTheMyListRowFollowsTheList() = runBlocking {
        graph.session.setProfile(graph.koin.get<ProfileRepository>().findProfile(11))
        suspend fun rows() = recommendations.getRows(listOf(5L, 2L, 3L)).map { row -> row.title to row.recommendations!!.map { it.id } }
        // No recordings yet: that row is left out.
        assertEquals(listOf("My list" to listOf(1L), "Movies" to listOf(2L)), rows())

        // Removing patches the cached row (now empty, so dropped) without asking again.
        MyListItemRemover(1, ItemType.VOD, recommendations)()
        assertEquals(listOf("Movies" to listOf(2L)), rows())
        assertEquals(3, graph.calls("homepage/getRow"))

        // Adding drops the cached rows, so the next read has the new item.
        recommendations.addToMyList(4, null, ItemType.VOD)
        assertEquals(listOf("My list" to listOf(4L), "Movies" to listOf(2L)), rows())
    }
}
