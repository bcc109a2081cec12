/*
 * Stores analytics events in a local DAO and sends them to the content API, adding device details
 * when each record is converted. logAnalytics hands batching to LogAppAnalyticsLambda, which uses
 * this class's api, analyticsApi and toAnalyticsDto. clearCache flushes whatever is left.
 */
package app.repository

import analytics.AnalyticsLogger
import analytics.DeviceIdentity
import app.epg.NotificationDao
import eu.obvano.data.network.model.AppAnalyticsDto
import eu.obvano.data.network.model.MwRequestBody
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import app.model.NotificationRecord
import app.api.ContentApi
import timber.log.Timber
import app.model.ItemType
import app.model.SelectionKind
import java.util.Date

class LoggerRepository constructor(
    val api: NotificationDao,
    val settings: DeviceIdentity,
    val analyticsApi: ContentApi,
    val ioDispatcher: CoroutineDispatcher
) : AnalyticsLogger {

    /**
     * Posts any stored events, then empties the store in finally, so events are dropped even when
     * posting fails. Only an IOException is caught and logged; other exceptions still propagate
     * after the clear.
     */
    override suspend fun clearCache() {
        try {
            val events = api.getAll()
            if (events.isNotEmpty())
                analyticsApi.postAnalytics(MwRequestBody(mapOf("data" to events.map { toAnalyticsDto(it) })))
        } catch (error: IOException) {
            Timber.d(error, "Failed to submit existing analytics events")
        } finally {
            api.clear()
        }
    }

    /**
     * Stores one content selection, sending the batch once ten have accumulated. An absent row
     * type or search term is stored empty.
     */
    suspend fun logAnalytics(
        itemId: Long,
        type: ItemType,
        rowId: Long?,
        rowKind: String?,
        searchTerm: String?,
        selectionType: SelectionKind,
        timestamp: Date
    ) = LogAppAnalyticsLambda(this, itemId, type, rowId, rowKind.orEmpty(), searchTerm.orEmpty(), selectionType, timestamp).invoke()

    /**
     * Device id and description are read from settings at conversion time rather than stored with
     * the record, and source is sent as contentType.
     */
    fun toAnalyticsDto(saved: NotificationRecord) = saved.run {
        AppAnalyticsDto(
            userId = userId,
            eventType = eventType,
            deviceId = settings.getDeviceId(),
            deviceDescription = settings.getDeviceDescription(),
            action = action,
            channelId = channelId,
            timestamp = timestamp,
            payload = payload,
            contentType = source
        )
    }
}
