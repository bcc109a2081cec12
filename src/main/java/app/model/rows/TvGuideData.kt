package app.model.rows

import java.util.Date

/** What the TV guide shows: a window of channels and their programs between two times. */
data class TvGuideData(
    @JvmField val channels: List<ChannelCardModel>,
    /** Programs by channel id; TimelineSplitter hands them over as a raw map. */
    @JvmField val programs: Map<*, *>,
    @JvmField val fromIndex: Int,
    @JvmField val fromTime: Date,
    @JvmField val focused: Int? = null,
    @JvmField val focusedOffset: Int? = null,
    @JvmField val toIndex: Int,
    @JvmField val toTime: Date,
) {
    @JvmField val cards: List<ChannelCardModel> = channels
    @Suppress("UNCHECKED_CAST")
    @JvmField val eventsByChannel: Map<Long, List<EventCardModel>> = programs as Map<Long, List<EventCardModel>>
    // The guide's adapter and layout manager read the window's edges the other way round: the time
    // at x = 0, which the slot labels count from, as endTime, and the right edge as startTime.
    @JvmField val startTime: Date = toTime
    @JvmField val startDate: Date = fromTime
    @JvmField val endTime: Date = fromTime
    @JvmField val endDate: Date = toTime

    // The names the TV guide screen reads: the requested channel's row in the window and its
    // current program's index, the first day shown and the window's first channel.
    @JvmField val channelIndex: Int? = focusedOffset
    @JvmField val programIndex: Int? = focused
    @JvmField val date: Date = fromTime
    @JvmField val timeSlot: Int = fromIndex
}
