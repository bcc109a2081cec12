/*
 * Runs ChannelRepository and ProfileRepository against the stub server and checks the stored
 * channel list. It covers favourites marked by the favourites category id, the order saved at the
 * middleware, when findAll goes to the network, single-channel lookups, and DVB regions. Changes
 * to a profile reach the middleware through ProfileRepository. ChannelRepository sees them only on
 * its next sync or when its stored channels are patched directly.
 */
package app.repository

import android.app.Application
import app.epg.ChannelDao
import app.model.ChannelType
import eu.obvano.data.model.DvbRegion
import eu.obvano.data.network.exceptions.MwException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The live channel list: favourites, the saved order, the five-minute sync rule and DVB regions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelRepositoryTest {
    private val graph = StubGraph(RuntimeEnvironment.getApplication())
    private val profiles = graph.koin.get<ProfileRepository>()
    private val channels = graph.koin.get<ChannelRepository>()

    @After
    fun tearDown() {
        graph.stop()
    }

    /**
     * A channel counts as a favourite when its categoryIds contains FAVORITES_CATEGORY_ID; the ids
     * come back in list order.
     */
    private suspend fun favourites() =
        channels.findAll().filter { ChannelDao.FAVORITES_CATEGORY_ID in it.categoryIds }.map { it.id }

    @Test
    fun aFavouriteAddedAndRemovedAtTheStubIsSeenInTheFavourites() = runBlocking {
        graph.session.setProfile(profiles.findProfile(11))
        // Fills the store first, so that addToFavorites has a stored channel to patch.
        channels.findAll()
        // As the favourite-channel screens do: the profile at the middleware, then the stored channel.
        profiles.addFavoriteChannel(3)
        channels.addToFavorites(3)
        // Channel 2 is subtracted because profile 11 already has it as a favourite at the stub, as
        // the next test shows; only the added channel 3 must remain.
        assertEquals(listOf(3L), favourites() - 2L)

        RemoveFavoriteChannel(profiles, 3)()
        // Removal follows the same order as adding: the middleware first, then the stored channel.
        RemoveFavoritesLambda(channels, 3).invoke()
        assertEquals(listOf<Long>(), favourites() - 2L)
    }

    @Test
    fun theProfilesFavouritesComeFromTheMiddlewareOnASync() = runBlocking {
        graph.session.setProfile(profiles.findProfile(11))
        // The store is still empty here, so the first findAll inside favourites() syncs after the
        // middleware change and picks up both the stub's channel 2 and the added channel 3.
        profiles.addFavoriteChannel(3)
        assertEquals(listOf(2L, 3L), favourites())
    }

    @Test
    fun theOrderSavedAtTheStubIsReadBackOnTheNextSyncNotBefore() = runBlocking {
        graph.session.setProfile(profiles.findProfile(11))
        assertEquals(listOf(1L, 2L, 3L, 4L), channels.findAll().filter { it.type == ChannelType.Channel }.map { it.id })
        // The map gives each channel id its new position, which reverses 1 to 4 at the stub.
        profiles.updateChannelOrder(ChannelType.Channel, mapOf(4L to 0, 3L to 1, 2L to 2, 1L to 3))

        // Within five minutes the list comes from the store alone.
        assertEquals(listOf(1L, 2L, 3L, 4L), channels.findAll().filter { it.type == ChannelType.Channel }.map { it.id })
        assertEquals(1, graph.calls("channel/getChannels"))

        // After emit, the next findAll syncs again, bringing in the new order with a second
        // getChannels call.
        channels.emit()
        assertEquals(listOf(4L, 3L, 2L, 1L), channels.findAll().filter { it.type == ChannelType.Channel }.map { it.id })
        assertEquals(2, graph.calls("channel/getChannels"))
    }

    @Test
    fun aChannelMissingFromTheStoreIsFetchedAndAnUnknownOneFails() = runBlocking {
        // Channel 6 is not in the synced list, so findWithId asks the middleware for it alone,
        // with one getChannel call.
        assertEquals("Stub Premium", channels.findWithId(6).name)
        assertEquals(1, graph.calls("channel/getChannel"))
        try {
            channels.findWithId(99)
            throw AssertionError("an unknown channel must fail")
        } catch (expected: MwException) {
            // An unknown id surfaces as an MwException with the ChannelUnknown status, not as
            // null.
            assertEquals(MwException.ChannelUnknown.status, expected.status)
        }
    }

    @Test
    fun dvbRegionsOfANetworkComeSortedByNumericId() = runBlocking {
        // The middleware keys them by id as text: "1", "10", "2".
        val regions = channels.getDvbRegions("TYPE_DVB_T")
        // Sorted by numeric id, 10 comes after 2, unlike the text order "1", "10", "2".
        assertEquals(listOf(DvbRegion(1, "Capital"), DvbRegion(2, "Coast"), DvbRegion(10, "Islands")), regions)
        // A network the stub does not know gives an empty list, not an error.
        assertEquals(listOf<DvbRegion>(), channels.getDvbRegions("TYPE_UNKNOWN"))
    }
}
