/*
 * Holds what a category page shows: a Category header with standard and widescreen images and an
 * optional Featured item, plus the recommendation rows listed under it. In Featured, progress and
 * duration are both in seconds, so a progress of 1800.0 against a duration of 3600 means half the
 * item has been watched.
 */
package eu.obvano.data.model

import app.model.ItemType
import java.util.Date

/** A content category with its featured item and the recommendation rows shown under it. */
data class CategoryWithRecommendations(
    @JvmField val category: Category,
    @JvmField val recommendations: List<RecommendationRow>,
) {
    /**
     * This is set from the constructor argument, so rows and recommendations are the same list. As
     * a body property it is left out of the generated equals, hashCode, toString and copy.
     */
    @JvmField val rows: List<RecommendationRow> = recommendations

    /**
     * Only id is required. Each image URL has its own nullable width and height, and
     * recommendation is the featured item, if there is one.
     */
    data class Category(
        @JvmField val id: Long,
        @JvmField val name: String? = null,
        @JvmField val origin: String? = null,
        @JvmField val imageUrl: String? = null,
        @JvmField val imageWidth: Int? = null,
        @JvmField val imageHeight: Int? = null,
        @JvmField val imageWidescreenUrl: String? = null,
        @JvmField val imageWidescreenWidth: Int? = null,
        @JvmField val imageWidescreenHeight: Int? = null,
        @JvmField val recommendation: Featured? = null,
    )

    /** The item a category page features. */
    data class Featured(
        @JvmField val id: Long,
        @JvmField val itemType: ItemType? = null,
        @JvmField val channelId: Long? = null,
        @JvmField val name: String? = null,
        @JvmField val subtitle: String? = null,
        @JvmField val description: String? = null,
        @JvmField val rating: Int? = null,
        /** Seconds. */
        @JvmField val duration: Long? = null,
        /** Seconds watched. */
        @JvmField val progress: Double? = null,
        @JvmField val releaseDate: Date? = null,
        @JvmField val start: Date? = null,
        @JvmField val shareText: String? = null,
        @JvmField val isHidden: Boolean = false,
        @JvmField val imageUrl: String? = null,
        @JvmField val imageWidth: Int? = null,
        @JvmField val imageHeight: Int? = null,
        @JvmField val imageWidescreenUrl: String? = null,
        @JvmField val imageWidescreenWidth: Int? = null,
        @JvmField val imageWidescreenHeight: Int? = null,
    )
}
