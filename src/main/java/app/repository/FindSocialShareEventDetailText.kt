package app.repository

import eu.obvano.data.network.model.MwRequestBody

/**
 * Gets social text on the basis of event id.
 *
 * @see api Api datasource
 *
 * @param eventId Event id
 * @return Social share text
 */
suspend fun VendorRepository.findSocialShareEventDetailText(
        eventId: Long
) = api.fetchEventDetailText(
        MwRequestBody(
                hashMapOf<String, Any>("epgEventsId" to eventId)
        )
)
