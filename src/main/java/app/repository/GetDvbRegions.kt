package app.repository

import eu.obvano.data.model.DvbRegion
import eu.obvano.data.network.model.MwRequestBody

/**
 * Gets DVB regions.
 *
 * @see api Api datasource
 *
 * @param deliverySystemType DVB network to get the regions for
 * @return List of regions
 */
suspend fun ChannelRepository.getDvbRegions(deliverySystemType: String): List<DvbRegion> {
    // Response keys become region ids through toLong, so a non-numeric key throws
    // NumberFormatException. Results are ordered by ascending id.
    val body = MwRequestBody(
            hashMapOf<String, Any>("dvbRegionsNetwork" to deliverySystemType)
    )

    // transform api response to matching domain type
    val regions = api.fetchDvbRegions(body).map { DvbRegion(it.key.toLong(), it.value) }

    // sorts regions by their id
    return regions.sortedWith(DvbRegionComparator())
}
