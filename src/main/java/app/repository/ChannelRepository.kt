/*
 * Keeps channels in a local DAO and fills it from the channel API. findAll refetches the whole
 * list when the last sync is over five minutes old, and findWithId fetches a single missing
 * channel on demand. Both run on ioDispatcher and always answer from the DAO, so filterEnabled and
 * the Ethernet state shape every list. emit clears the table and the sync time, which forces the
 * next findAll to refetch. The other members either forward to these two or hand stream requests
 * to GetStreamContinuation.
 */
package app.repository

import analytics.DeviceIdentity
import analytics.NetworkMonitor
import analytics.RecentIdTracker
import analytics.RefreshEmitter
import analytics.Timestamp
import app.api.ChannelApi
import app.epg.ChannelDao
import app.model.Channel
import eu.obvano.data.network.exceptions.MwException
import eu.obvano.data.network.model.ChannelDto
import eu.obvano.data.network.model.MwRequestBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.concurrent.TimeUnit.MINUTES

class ChannelRepository(
    private val filterEnabled: Boolean,
    val dao: ChannelDao,
    val api: ChannelApi,
    private val cacheDao: Timestamp,
    val networkStatus: NetworkMonitor,
    val preferences: DeviceIdentity,
    val settings: RecentIdTracker,
    private val ioDispatcher: CoroutineDispatcher
) : RefreshEmitter {
    /**
     * Epoch millis of the last full fetch; 0 means never, so the five-minute check always passes.
     */
    var lastSyncTime = 0L

    /**
     * Broadcast streams are asked for only while enabled and once broadcastSuspension has passed.
     */
    var isBroadcastEnabled = true

    var broadcastSuspension = BroadcastSuspension(0L)

    fun toModel(dto: ChannelDto): Channel =
        Channel(dto.id, dto.name, dto.number, dto.logo, dto.description, dto.category, dto.radio == 1, dto.adult == 1, dto.language, dto.type, dto.position, dto.streamUrl, dto.epgId, dto.timeshift, dto.catchupDays, dto.country, dto.categoryIds, dto.isLocked)

    /**
     * Resetting lastSyncTime to 0 matters: without it, findAll would serve the now empty table
     * until five minutes had passed.
     */
    override suspend fun emit() = withContext(ioDispatcher) {
        dao.deleteAll()
        lastSyncTime = 0L
    }

    suspend fun findAll(): List<Channel> = withContext(ioDispatcher) {
        // Channel list is refreshed from the network at most every five minutes
        if (System.currentTimeMillis() - lastSyncTime > MINUTES.toMillis(5)) {
            val channelsRequest = MwRequestBody(mapOf(
                "bcastOnly" to true,
                "mcastOnly" to true
            ))
            // If this call throws, lastSyncTime stays unchanged, so the next findAll retries. For
            // example, a sync 3 minutes ago gives 180000 < 300000 ms and no fetch.
            val channels = api.getChannels(channelsRequest).map(::toModel)
            dao.insertAll(channels)
            lastSyncTime = System.currentTimeMillis()
        }
        dao.findAll(filterEnabled, networkStatus.isEthernetConnected())
    }

    suspend fun findWithId(id: Long): Channel = withContext(ioDispatcher) {
        var channel: Channel? = dao.findWithId(id)
        // On a miss, one channel is fetched and inserted, then read back so the DAO's version is
        // returned; lastSyncTime is not touched.
        if (channel == null) {
            val channelRequest = MwRequestBody(mapOf("channels_id" to id))
            val entity = api.getChannel(channelRequest)
            dao.insert(toModel(entity))
            channel = dao.findWithId(id)
        }
        channel ?: throw MwException.ChannelUnknown
    }

    /**
     * The names callers use for findAll and findWithId.
     */
    suspend fun getChannels(): List<Channel> = findAll()

    suspend fun fetchChannels(): List<Channel> = findAll()

    suspend fun getChannel(id: Long): Channel = findWithId(id)

    suspend fun fetchChannel(id: Long): Channel = findWithId(id)

    suspend fun findChannel(id: Long): Channel = findWithId(id)

    val dispatcher: CoroutineDispatcher
        get() = ioDispatcher

    suspend fun findForStartup(): Channel? = getStartupChannel()

    /**
     * getStream for a start that may be null, meaning live.
     */
    @JvmName("getStreamFrom")
    suspend fun getStream(channelId: Long, date: Date?, startOver: Boolean) =
        withContext(ioDispatcher, GetStreamContinuation(startOver, this@ChannelRepository, channelId, date))

    /**
     * Date? and Date erase to the same JVM signature, hence the JvmName on the nullable overload.
     */
    suspend fun getStream(channelId: Long, date: Date, startOver: Boolean) =
        withContext(ioDispatcher, GetStreamContinuation(startOver, this@ChannelRepository, channelId, date))
}
