/*
 * Orders DVB regions by ascending id; getDvbRegions sorts the fetched region lists with it.
 */
package app.repository

import eu.obvano.data.model.DvbRegion

class DvbRegionComparator : Comparator<DvbRegion> {

    override fun compare(a: DvbRegion, b: DvbRegion): Int {
        return java.lang.Long.compare(a.id, b.id)
    }
}
