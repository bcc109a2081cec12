/*
 * Records one analytics event after reading all stored events: it either stores the new record or,
 * when nine are already stored, deletes them and posts the new record with them as one batch.
 */
package app.repository

import app.model.SelectionKind
import eu.obvano.data.network.model.MwRequestBody
import java.util.Date
import app.model.ItemType
import app.model.NotificationRecord

class LogAppAnalyticsLambda constructor(
    private val repository: LoggerRepository,
    private val userId: Long,
    private val eventType: ItemType,
    private val channelId: Long?,
    private val action: String,
    private val payload: String,
    private val source: SelectionKind,
    private val timestamp: Date
) {
    suspend fun invoke() {
        val events = repository.api.getAll()
        val packaged = NotificationRecord(
            userId = userId,
            eventType = eventType,
            id = 0L,
            channelId = channelId,
            action = action,
            payload = payload,
            source = source,
            timestamp = timestamp
        )
        // Events are kept locally and sent as one batch once ten have accumulated
        if (events.size >= 9) {
            repository.api.deleteAll(events)

            // The new record goes first, ahead of the stored ones, making a batch of at least ten.
            val target = listOf(packaged) + events

            // Each record is converted through toAnalyticsDto and sent under the key "data".
            repository.analyticsApi.postAnalytics(MwRequestBody(mapOf("data" to target.map { repository.toAnalyticsDto(it) })))
        } else {
            repository.api.insert(packaged)
        }
    }
}
