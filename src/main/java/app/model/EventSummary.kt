package app.model

import java.util.Date

/** The few columns of an Event row that the channel lists and the guide show. */
data class EventSummary(
    @JvmField val channelId: Long,
    @JvmField val end: Date,
    @JvmField val id: Long,
    @JvmField val start: Date,
    @JvmField val title: String,
)
