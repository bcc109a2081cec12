/*
 * Holds one recommendation row. rowId and name alias id and title, and withRecommendations returns
 * a copy with another item list.
 */
package eu.obvano.data.model

import app.model.RowStyle

/** A row of recommendations on the home, VOD or detail screens. */
data class RecommendationRow(
    @JvmField val id: Long,
    @JvmField val title: String? = null,
    @JvmField val type: RowType? = null,
    @JvmField val rowType: RecommendationRowType? = null,
    @JvmField val rowStyle: RowStyle? = null,
    @JvmField val defaultFocus: Int? = null,
    @JvmField val recommendations: List<Recommendation>? = null,
) {
    @JvmField val rowId: Long = id
    @JvmField val name: String? = title

    companion object {
        /**
         * Only the list is replaced. The aliases are rebuilt from the unchanged id and title, and
         * a null list stays null.
         */
        @JvmStatic
        fun withRecommendations(row: RecommendationRow, recommendations: List<Recommendation>?): RecommendationRow =
            row.copy(recommendations = recommendations)
    }
}
