package eu.obvano.player

/**
 * The channel a target plays on: the TV channel, or the channel a recording was made on. VOD
 * targets have none.
 */
fun PlaybackTarget.channelId(): Long? = when (this) {
    is PlaybackTarget.Tv -> channelId
    is PlaybackTarget.Recording -> channelId
    else -> null
}

/**
 * The event a target plays: the current TV event, or the recorded event. VOD targets have none.
 */
fun PlaybackTarget.eventId(): Long? = when (this) {
    is PlaybackTarget.Tv -> eventId
    is PlaybackTarget.Recording -> eventId
    else -> null
}

fun channelIdOf(target: PlaybackTarget): Long? = target.channelId()

fun secondaryIdOf(target: PlaybackTarget): Long? = target.eventId()

/** [channelId] read as a property, as the player screen's broadcaster reads it. */
val PlaybackTarget.channelId: Long? get() = channelId()

/** [eventId] read as a property, as the player screen's broadcaster reads it. */
val PlaybackTarget.eventId: Long? get() = eventId()
