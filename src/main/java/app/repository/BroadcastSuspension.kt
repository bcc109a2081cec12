package app.repository

/**
 * Until when (epoch milliseconds) broadcast streams are not asked for.
 */
data class BroadcastSuspension(val until: Long)
