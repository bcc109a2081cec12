/*
 * Maps recommendation rows to home row models for the pager. Full-width rows become a single-card
 * row built from their first recommendation and that item's my-list lookup. All other styles go to
 * defaultRowModel.
 */
package app.viewmodel

import app.model.RowStyle
import app.model.rows.HomeCardMapper
import app.model.rows.HomeRowModel
import app.paging.RecommendationRowPager
import app.repository.RecommendationRepository
import eu.obvano.data.model.RecommendationRow

class HomeScreenPager(
    private val repository: RecommendationRepository,
) : RecommendationRowPager<HomeRowModel>(repository) {

    override suspend fun transformModel(row: RecommendationRow): HomeRowModel? {
        return when (row.rowStyle) {
            RowStyle.FullWidth -> {
                // A full-width row whose recommendations are null or empty maps to null.
                val recommendation = row.recommendations?.firstOrNull() ?: return null
                val myList = repository.findMyListItem(recommendation.id, recommendation.type)
                HomeRowModel(
                    rowId = row.rowId,
                    rowType = row.rowType,
                    rowStyle = row.rowStyle,
                    defaultFocus = row.defaultFocus,
                    title = row.title,
                    cardModels = listOf(
                        HomeCardMapper.toHomeCardModel(recommendation, myList, row)
                    )
                )
            }
            else -> defaultRowModel(row)
        }
    }
}
