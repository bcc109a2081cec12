/*
 * Requests a DASH stream for an EPG event with the device hash and identification. Edge ids from
 * the recent-id tracker go in as well: excluded ids as non-preferred and unseen ids as preferred.
 */
package app.repository

import eu.obvano.data.network.model.MwRequestBody
import eu.obvano.data.model.StreamType

internal suspend fun RecordingRepository.getStream(epgId: Long) = api.getStream(
    body = MwRequestBody(
        HashMap<String, Any>().apply {
            this["devices_hash"] = deviceInfo.devicesHash
            this["devices_identification"] = deviceInfo.devicesIdentification
            this["epg_events_id"] = epgId
            this["nonpreferredEdgesIds"] = recentIdTracker.getExcludedIds()
            this["preferredEdgesIds"] = recentIdTracker.getUnseenIds()
            this["type"] = StreamType.DASH
        },
    ),
)
