package app.repository

import eu.obvano.data.network.model.MwRequestBody

/**
 * Gets social text on the basis of vod id.
 *
 * @see api Api datasource
 *
 * @param vodId Vod id
 * @return Social share text
 */
suspend fun VendorRepository.findSocialShareVodDetailText(
        vodId: Long
) = api.fetchVodDetailText(
        MwRequestBody(
                hashMapOf<String, Any>("vodsId" to vodId)
        )
)
