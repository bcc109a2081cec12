package eu.obvano.player

import analytics.ProfileStore
import app.repository.EventRepository
import app.repository.VendorRepository
import app.repository.VodRepository
import eu.obvano.data.model.Profile
import java.util.Date

// The lookups PlayerSession makes on its sources, under the names it calls them by.

/** The vendor of this installation. */
suspend fun VendorRepository.getVendor() = findWithCurrentId()

/** The event on the channel at the given time, or null. */
suspend fun EventRepository.getEvent(channelId: Long, date: Date) = findWithChannelIdAtDate(channelId, date)

/** The VOD item with the id. */
suspend fun VodRepository.getVod(vodId: Long) = findWithId(vodId)

/** The selected profile, or null. */
val ProfileStore.currentProfile: Profile?
    get() = getProfile()
