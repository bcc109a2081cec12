package app.model.rows

import app.model.RowStyle
import eu.obvano.data.model.RecommendationRowType

/**
 * HomeRowModel built with the argument names the Kotlin callers pass.
 */
fun HomeRowModel(
    rowId: Long,
    rowType: RecommendationRowType?,
    rowStyle: RowStyle?,
    defaultFocus: Int?,
    title: String?,
    cardModels: List<HomeCardModel>,
): HomeRowModel = HomeRowModel(rowId, rowStyle, rowType, defaultFocus, title, cardModels)
