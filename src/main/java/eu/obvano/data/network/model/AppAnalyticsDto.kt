package eu.obvano.data.network.model

import app.model.ItemType
import app.model.SelectionKind
import java.util.Date

/** One analytics event as it is sent to the middleware. */
data class AppAnalyticsDto(
    val userId: Long,
    val eventType: ItemType,
    val deviceId: String,
    val deviceDescription: String,
    val action: String,
    val channelId: Long?,
    val timestamp: Date,
    val payload: String,
    val contentType: SelectionKind,
)
