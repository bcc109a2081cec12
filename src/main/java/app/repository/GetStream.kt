package app.repository

import eu.obvano.data.model.Stream
import eu.obvano.data.model.StreamType
import eu.obvano.data.network.model.MwRequestBody
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Gets stream.
 *
 * @see api Api datasource
 *
 * @param broadcast Multicast or unicast
 * @param channelId Channel identifier
 * @param timestamp Timeshift start, or null for live
 *
 * @return Stream
 */
suspend fun ChannelRepository.getStream(
        broadcast: Boolean,
        channelId: Long,
        timestamp: Date?
): Stream {
    // bcast and mcast each need broadcast true. bcast also needs broadcasting enabled and its
    // suspension time passed. A timeshift start is sent in whole seconds (1500 ms becomes 1) and
    // is omitted for live.
    val body = MwRequestBody(
            hashMapOf<String, Any?>().apply {
                // broadcast only when enabled and its suspension has expired
                put(
                        "bcast", broadcast && isBroadcastEnabled &&
                        System.currentTimeMillis() >= broadcastSuspension.until
                )
                // call context
                put("channelsId", channelId)
                put("devices_hash", preferences.devicesHash())
                put("devices_identification", preferences.devicesIdentification())
                put("mcast", broadcast && networkStatus.isMulticastSupported())
                // tv server edge preferences
                put("nonpreferredEdgesIds", settings.getExcludedIds())
                // Unseen edges are sent as preferred, and excluded edges as non-preferred.
                put("preferredEdgesIds", settings.getUnseenIds())
                // timeshift
                timestamp?.let { put("timestamp", TimeUnit.MILLISECONDS.toSeconds(it.time)) }
                put("type", StreamType.DASH)
            }
    )
    return api.fetchStream(body)
}
